/*
 * Defines three nano protobuf message classes for a streaming speech recognition reply, nested one
 * in another. An event holds a status code and a list of results, each result holds a list of
 * alternatives plus a final flag and a stability value, and each alternative holds a transcript
 * and a confidence. In each class, clear() resets fields to defaults, computeSerializedSize() and
 * writeTo() emit only non-default fields in field-number order, and mergeFrom() reads tags until
 * the input ends. Parsing a nested list reads each element with the child class's own mergeFrom,
 * so decoding flows from event down to alternative.
 */
package content.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface GoogleStreamingApi {
    /**
     * This is what clients receive in response to their
     * outgoing audio and control data.
     */
    final class SpeechRecognitionEvent extends MessageNano {

        /**
         * Wire values for the status field; mergeFrom accepts only these nine numbers and ignores
         * any other value read from the stream.
         */
        public interface StatusCode {
            int STATUS_SUCCESS = 0;
            int STATUS_NO_SPEECH = 1;
            int STATUS_ABORTED = 2;
            int STATUS_AUDIO_CAPTURE = 3;
            int STATUS_NETWORK = 4;
            int STATUS_NOT_ALLOWED = 5;
            int STATUS_SERVICE_NOT_ALLOWED = 6;
            int STATUS_BAD_GRAMMAR = 7;
            int STATUS_LANGUAGE_NOT_SUPPORTED = 8;
        }

        /**
         * Volatile so that the double-checked lazy creation in emptyArray() publishes a fully
         * built array to other threads without taking the lock on every call.
         */
        private static volatile SpeechRecognitionEvent[] _emptyArray;

        /**
         * Returns one shared zero-length array per class, so clear() can set the list to empty
         * without allocating and without leaving it null.
         */
        public static SpeechRecognitionEvent[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SpeechRecognitionEvent[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional enum StatusCode
        public int status;

        /**
         * Never null after clear(), but callers may assign null or put null elements in it, and
         * both size and write code skip those cases.
         */
        public SpeechRecognitionResult[] result;

        public SpeechRecognitionEvent() {
            clear();
        }

        public SpeechRecognitionEvent clear() {
            status = StatusCode.STATUS_SUCCESS;
            result = SpeechRecognitionResult.emptyArray();
            // Marks the size cached by MessageNano as stale, so the next size query recomputes it
            // after fields were reset.
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base class count so that any bytes it accounts for are included
            // along with this class's own fields.
            int size = super.computeSerializedSize();
            // Proto default values are not sent, so a status of 0 costs no bytes, and writeTo
            // applies the same test to keep the computed size equal to the bytes written.
            if (status != StatusCode.STATUS_SUCCESS) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            if (result != null && result.length > 0) {
                for (SpeechRecognitionResult aResult : result) {
                    if (aResult != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, aResult);
                    }
                }
            }
            return size;
        }

        @Override
        public SpeechRecognitionEvent mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // A tag of 0 is returned when the input is exhausted, which ends the message.
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped; parseUnknownField returns false on an
                        // end-group tag, which also ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 8 is field 1 with varint wire type (1 << 3 | 0).
                    case 8: {
                        int value = input.readInt32();
                        // An unrecognized number falls through without assignment, so status keeps
                        // its previous value instead of taking an undefined code.
                        switch (value) {
                            case StatusCode.STATUS_SUCCESS:
                            case StatusCode.STATUS_NO_SPEECH:
                            case StatusCode.STATUS_ABORTED:
                            case StatusCode.STATUS_AUDIO_CAPTURE:
                            case StatusCode.STATUS_NETWORK:
                            case StatusCode.STATUS_NOT_ALLOWED:
                            case StatusCode.STATUS_SERVICE_NOT_ALLOWED:
                            case StatusCode.STATUS_BAD_GRAMMAR:
                            case StatusCode.STATUS_LANGUAGE_NOT_SUPPORTED:
                                status = value;
                                break;
                        }
                        break;
                    }
                    // Tag 18 is field 2 with length-delimited wire type (2 << 3 | 2), carrying one
                    // embedded result.
                    case 18: {
                        // Counts how many consecutive fields with this same tag follow, so the
                        // whole run can be read into one array sized once.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                                input, 18);
                        // Merging appends: existing results are kept and the new run goes after
                        // them.
                        int i = result == null ? 0 : result.length;
                        SpeechRecognitionResult[] newArray =
                                new SpeechRecognitionResult[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(result, 0, newArray, 0, i);
                        }
                        // For example, with 2 existing results and a run of 3, the new array has 5
                        // slots, this loop fills indexes 2 and 3, and index 4 is filled below.
                        // Each readTag here consumes the repeated tag in front of the next
                        // element.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SpeechRecognitionResult();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new SpeechRecognitionResult();
                        input.readMessage(newArray[i]);
                        // After the last element no tag is consumed, so the next loop pass reads
                        // the following tag itself.
                        result = newArray;
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != StatusCode.STATUS_SUCCESS) {
                output.writeInt32(1, status);
            }
            if (result != null && result.length > 0) {
                for (SpeechRecognitionResult aResult : result) {
                    if (aResult != null) {
                        output.writeMessage(2, aResult);
                    }
                }
            }
            // Called after the known fields so that anything the base class writes comes last.
            super.writeTo(output);
        }

        /**
         * Parses a complete byte array into a new event; MessageNano.mergeFrom reports malformed
         * input as InvalidProtocolBufferNanoException.
         */
        public static SpeechRecognitionEvent parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SpeechRecognitionEvent(), data);
        }

        /**
         * Reads from the stream's current position until the input ends or an end-group tag
         * appears.
         */
        public static SpeechRecognitionEvent parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SpeechRecognitionEvent().mergeFrom(input);
        }
    }

    final class SpeechRecognitionResult extends MessageNano {
        private static volatile SpeechRecognitionResult[] _emptyArray;

        public static SpeechRecognitionResult[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SpeechRecognitionResult[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Candidate transcriptions for one result; empty by default and extended by mergeFrom
         * rather than replaced.
         */
        public SpeechRecognitionAlternative[] alternative;

        public boolean final_;

        public float stability;

        public SpeechRecognitionResult() {
            clear();
        }

        public SpeechRecognitionResult clear() {
            alternative = SpeechRecognitionAlternative.emptyArray();
            final_ = false;
            stability = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (alternative != null && alternative.length > 0) {
                for (SpeechRecognitionAlternative anAlternative : alternative) {
                    if (anAlternative != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, anAlternative);
                    }
                }
            }
            if (final_) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, final_);
            }
            // Comparing raw bits instead of using == means -0.0f, whose bits differ from 0.0f, is
            // still sent, and NaN is sent too, because NaN == 0 is false but its bits differ from
            // those of zero.
            if (Float.floatToIntBits(stability) != Float.floatToIntBits(0)) {
                size += CodedOutputByteBufferNano.computeFloatSize(3, stability);
            }
            return size;
        }

        @Override
        public SpeechRecognitionResult mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1, length-delimited, holding one embedded alternative; the
                    // run is read and appended exactly as results are in the event class.
                    case 10: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                                input, 10);
                        int i = alternative == null ? 0 : alternative.length;
                        SpeechRecognitionAlternative[] newArray =
                                new SpeechRecognitionAlternative[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(alternative, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SpeechRecognitionAlternative();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new SpeechRecognitionAlternative();
                        input.readMessage(newArray[i]);
                        alternative = newArray;
                        break;
                    }
                    // Tag 16 is field 2 with varint wire type; a later occurrence overwrites an
                    // earlier one.
                    case 16: {
                        final_ = input.readBool();
                        break;
                    }
                    // Tag 29 is field 3 with 32-bit fixed wire type (3 << 3 | 5), the encoding
                    // used for float.
                    case 29: {
                        stability = input.readFloat();
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (alternative != null && alternative.length > 0) {
                for (SpeechRecognitionAlternative anAlternative : alternative) {
                    if (anAlternative != null) {
                        output.writeMessage(1, anAlternative);
                    }
                }
            }
            // False is the default and is omitted, matching the test in computeSerializedSize.
            if (final_) {
                output.writeBool(2, final_);
            }
            if (Float.floatToIntBits(stability) != Float.floatToIntBits(0)) {
                output.writeFloat(3, stability);
            }
            super.writeTo(output);
        }

        public static SpeechRecognitionResult parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SpeechRecognitionResult(), data);
        }

        public static SpeechRecognitionResult parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SpeechRecognitionResult().mergeFrom(input);
        }
    }

    final class SpeechRecognitionAlternative extends MessageNano {

        private static volatile SpeechRecognitionAlternative[] _emptyArray;

        public static SpeechRecognitionAlternative[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SpeechRecognitionAlternative[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Set to the empty string by clear(); the size and write code call equals on it, so it
         * must not be null when the message is serialized.
         */
        public String transcript;

        public float confidence;

        public SpeechRecognitionAlternative() {
            clear();
        }

        public SpeechRecognitionAlternative clear() {
            transcript = "";
            confidence = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // The empty string counts as the default and is not sent, so parsing a message without
            // field 1 yields "" again.
            if (!transcript.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, transcript);
            }
            if (Float.floatToIntBits(confidence) != Float.floatToIntBits(0)) {
                size += CodedOutputByteBufferNano.computeFloatSize(2, confidence);
            }
            return size;
        }

        @Override
        public SpeechRecognitionAlternative mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1, length-delimited, decoded as a UTF-8 string.
                    case 10: {
                        transcript = input.readString();
                        break;
                    }
                    // Tag 21 is field 2 with 32-bit fixed wire type (2 << 3 | 5).
                    case 21: {
                        confidence = input.readFloat();
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!transcript.equals("")) {
                output.writeString(1, transcript);
            }
            // Same bit-level test as in computeSerializedSize, so -0.0f and NaN are written while
            // positive zero is skipped.
            if (Float.floatToIntBits(confidence) != Float.floatToIntBits(0)) {
                output.writeFloat(2, confidence);
            }
            super.writeTo(output);
        }

        /**
         * Parses a single alternative from a complete byte array, starting from cleared defaults.
         */
        public static SpeechRecognitionAlternative parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SpeechRecognitionAlternative(), data);
        }

        public static SpeechRecognitionAlternative parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SpeechRecognitionAlternative().mergeFrom(input);
        }
    }
}
