// Stand-in for the Facebook SDK's ShareContent (com.facebook.share.model): anything a share dialog
// shows.
package com.facebook.share.model;

public abstract class ShareContent {
}
