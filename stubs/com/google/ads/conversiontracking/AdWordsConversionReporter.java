// Stand-in for Google AdWords conversion tracking's AdWordsConversionReporter
// (com.google.ads.conversiontracking). GoogleAdwordsManager only checks by name that the SDK is
// present; nothing of it is called.
package com.google.ads.conversiontracking;

public class AdWordsConversionReporter {
}
