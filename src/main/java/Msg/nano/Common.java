package Msg.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Holds the nested message classes. Each one keeps computeSerializedSize in step with writeTo, so
 * a change to a write condition must be made in both methods.
 */
public interface Common {

    /**
     * Message with one repeated string field, number 1. Its wire tag is 10, which is (1 << 3) | 2
     * for a length-delimited value.
     */
    final class ip_expired extends MessageNano {

        private static volatile ip_expired[] _emptyArray;

        public String[] TypeName;

        /**
         * Lazily creates one shared zero-length array, using double-checked locking on the
         * volatile field. Callers must not store into it, since every instance that was cleared
         * points at the same array.
         */
        public static ip_expired[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ip_expired[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ip_expired() {
            clear();
        }

        /**
         * Resets every field to its default and returns this for chaining. cachedSize -1 marks the
         * stored size as stale, so the next size query recomputes it.
         */
        public ip_expired clear() {
            TypeName = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        /**
         * Null elements are skipped, so the wire holds only the non-null strings and a round trip
         * drops the nulls.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (TypeName != null && TypeName.length > 0) {
                for (int i = 0; i < TypeName.length; i++) {
                    String element = TypeName[i];
                    if (element != null) {
                        output.writeString(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (TypeName != null && TypeName.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < TypeName.length; i++) {
                    String element = TypeName[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // one tag byte per non-null element
                size += 1 * dataCount;
            }
            return size;
        }

        @Override
        public ip_expired mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            // Reads tags until input ends. readTag returns 0 at end of input, and that ends the
            // loop.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Fields with numbers not handled below are skipped. A false result ends
                        // parsing of this message, for example at an end-group tag.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Appends to any strings already held rather than replacing them, so merging
                    // twice concatenates both lists.
                    case 10: {
                        // Counts this tag and the run of identical tags that follows it, so the
                        // array is sized once. The count is at least 1, because one tag has
                        // already been read.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = TypeName == null ? 0 : TypeName.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(TypeName, 0, newArray, 0, i);
                        }
                        // Between consecutive elements the next tag is known to be 10, so it is
                        // read and dropped. After the last element no tag is consumed, which
                        // leaves the following tag for the outer loop. Example: 2 strings already
                        // held and 3 arriving give an array of 5. Indexes 2 and 3 are read in the
                        // loop, and index 4 is read after it.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        TypeName = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Any IOException from parsing reaches the caller as InvalidProtocolBufferNanoException.
         */
        public static ip_expired parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ip_expired(), data);
        }

        public static ip_expired parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new ip_expired().mergeFrom(input);
        }
    }

    /**
     * Tags in mergeFrom follow (field << 3) | wire type. Example: ScoreActive, field 8 with
     * fixed32 type 5, gives 69. OccupyUser, field 5, length-delimited, gives 42.
     */
    final class battlefield_building_info extends MessageNano {

        private static volatile battlefield_building_info[] _emptyArray;

        public int Type;

        public int X;

        public int Y;

        public int OccupyStartTime;

        public user_summary OccupyUser;

        public battle_record_info[] BattleRecordInfo;

        public battlefield_building_support[] BattlefieldBuildingSupport;

        public float ScoreActive;

        public static battlefield_building_info[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new battlefield_building_info[0];
                    }
                }
            }
            return _emptyArray;
        }

        public battlefield_building_info() {
            clear();
        }

        public battlefield_building_info clear() {
            // The default 13 is the lowest Type value accepted by mergeFrom.
            Type = 13;
            X = 0;
            Y = 0;
            OccupyStartTime = 0;
            OccupyUser = null;
            BattleRecordInfo = battle_record_info.emptyArray();
            BattlefieldBuildingSupport = battlefield_building_support.emptyArray();
            ScoreActive = 0F;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Type, X and Y are written even when they equal their defaults. OccupyStartTime is
            // written only when it is non-zero, so a zero start time and an absent one read back
            // the same.
            output.writeInt32(1, Type);
            output.writeInt32(2, X);
            output.writeInt32(3, Y);
            if (OccupyStartTime != 0) {
                output.writeInt32(4, OccupyStartTime);
            }
            if (OccupyUser != null) {
                output.writeMessage(5, OccupyUser);
            }
            if (BattleRecordInfo != null && BattleRecordInfo.length > 0) {
                for (int i = 0; i < BattleRecordInfo.length; i++) {
                    battle_record_info element = BattleRecordInfo[i];
                    if (element != null) {
                        output.writeMessage(6, element);
                    }
                }
            }
            if (BattlefieldBuildingSupport != null && BattlefieldBuildingSupport.length > 0) {
                for (int i = 0; i < BattlefieldBuildingSupport.length; i++) {
                    battlefield_building_support element = BattlefieldBuildingSupport[i];
                    if (element != null) {
                        output.writeMessage(7, element);
                    }
                }
            }
            // The comparison is done on raw bits, so -0.0F and NaN are written and only +0.0F is
            // omitted.
            if (Float.floatToIntBits(ScoreActive) != Float.floatToIntBits(0F)) {
                output.writeFloat(8, ScoreActive);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, Type);
            size += CodedOutputByteBufferNano.computeInt32Size(2, X);
            size += CodedOutputByteBufferNano.computeInt32Size(3, Y);
            if (OccupyStartTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, OccupyStartTime);
            }
            if (OccupyUser != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, OccupyUser);
            }
            if (BattleRecordInfo != null && BattleRecordInfo.length > 0) {
                for (int i = 0; i < BattleRecordInfo.length; i++) {
                    battle_record_info element = BattleRecordInfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                    }
                }
            }
            if (BattlefieldBuildingSupport != null && BattlefieldBuildingSupport.length > 0) {
                for (int i = 0; i < BattlefieldBuildingSupport.length; i++) {
                    battlefield_building_support element = BattlefieldBuildingSupport[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(7, element);
                    }
                }
            }
            if (Float.floatToIntBits(ScoreActive) != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano.computeFloatSize(8, ScoreActive);
            }
            return size;
        }

        @Override
        public battlefield_building_info mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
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
                    case 8: {
                        int value = input.readInt32();
                        // Only values 13 to 19 are stored. Any other value is read and dropped,
                        // and Type keeps whatever it held before.
                        switch (value) {
                            case 13:
                            case 14:
                            case 15:
                            case 16:
                            case 17:
                            case 18:
                            case 19:
                                Type = value;
                                break;
                        }
                        break;
                    }
                    case 16: {
                        X = input.readInt32();
                        break;
                    }
                    case 24: {
                        Y = input.readInt32();
                        break;
                    }
                    case 32: {
                        OccupyStartTime = input.readInt32();
                        break;
                    }
                    case 42: {
                        // A second occurrence of field 5 merges into the existing object instead
                        // of replacing it. Fields set by the first occurrence survive unless they
                        // are overwritten.
                        if (OccupyUser == null) {
                            OccupyUser = new user_summary();
                        }
                        input.readMessage(OccupyUser);
                        break;
                    }
                    // The same batching as in ip_expired applies. Each element is a new object
                    // read from its own length-delimited value, and the results are appended after
                    // any existing records.
                    case 50: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        int i = BattleRecordInfo == null ? 0 : BattleRecordInfo.length;
                        battle_record_info[] newArray = new battle_record_info[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(BattleRecordInfo, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new battle_record_info();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new battle_record_info();
                        input.readMessage(newArray[i]);
                        BattleRecordInfo = newArray;
                        break;
                    }
                    // Field 7 is batched the same way as field 6, and its elements are appended.
                    case 58: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                        int i = BattlefieldBuildingSupport == null ? 0 : BattlefieldBuildingSupport.length;
                        battlefield_building_support[] newArray = new battlefield_building_support[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(BattlefieldBuildingSupport, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new battlefield_building_support();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new battlefield_building_support();
                        input.readMessage(newArray[i]);
                        BattlefieldBuildingSupport = newArray;
                        break;
                    }
                    // Tag 69 is field 8 with wire type 5, a 4-byte float.
                    case 69: {
                        ScoreActive = input.readFloat();
                        break;
                    }
                }
            }
        }

        public static battlefield_building_info parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new battlefield_building_info(), data);
        }

        public static battlefield_building_info parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new battlefield_building_info().mergeFrom(input);
        }
    }

    /**
     * Message with two optional nested users, a record type and an int time.
     */
    final class battle_record_info extends MessageNano {

        private static volatile battle_record_info[] _emptyArray;

        public user_summary User;

        public int BattlefieldRecordType;

        public int Time;

        public user_summary PsvUser;

        public static battle_record_info[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new battle_record_info[0];
                    }
                }
            }
            return _emptyArray;
        }

        public battle_record_info() {
            clear();
        }

        public battle_record_info clear() {
            User = null;
            // The default 1 is also the value that writeTo omits, so a record type of 1 is never
            // written.
            BattlefieldRecordType = 1;
            Time = 0;
            PsvUser = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (User != null) {
                output.writeMessage(1, User);
            }
            // Keep this check equal to the default set in clear. Otherwise a default-valued field
            // would be written, or a non-default one dropped.
            if (BattlefieldRecordType != 1) {
                output.writeInt32(2, BattlefieldRecordType);
            }
            if (Time != 0) {
                output.writeInt32(3, Time);
            }
            if (PsvUser != null) {
                output.writeMessage(4, PsvUser);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (User != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, User);
            }
            if (BattlefieldRecordType != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, BattlefieldRecordType);
            }
            if (Time != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, Time);
            }
            if (PsvUser != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, PsvUser);
            }
            return size;
        }

        @Override
        public battle_record_info mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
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
                    case 10: {
                        if (User == null) {
                            User = new user_summary();
                        }
                        input.readMessage(User);
                        break;
                    }
                    case 16: {
                        int value = input.readInt32();
                        // Only 1 to 4 are stored. An out-of-range value leaves
                        // BattlefieldRecordType unchanged.
                        switch (value) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                BattlefieldRecordType = value;
                                break;
                        }
                        break;
                    }
                    case 24: {
                        Time = input.readInt32();
                        break;
                    }
                    case 34: {
                        if (PsvUser == null) {
                            PsvUser = new user_summary();
                        }
                        input.readMessage(PsvUser);
                        break;
                    }
                }
            }
        }

        public static battle_record_info parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new battle_record_info(), data);
        }

        public static battle_record_info parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new battle_record_info().mergeFrom(input);
        }
    }

    /**
     * Message with two int32 fields. writeTo always emits both, even when they are zero.
     */
    final class battlefield_building_support extends MessageNano {

        private static volatile battlefield_building_support[] _emptyArray;

        public int UserId;

        public int StartTime;

        public static battlefield_building_support[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new battlefield_building_support[0];
                    }
                }
            }
            return _emptyArray;
        }

        public battlefield_building_support() {
            clear();
        }

        public battlefield_building_support clear() {
            UserId = 0;
            StartTime = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Each field is always written, so an all-default message still encodes to 4 bytes,
            // two bytes per field: one tag byte and one varint byte for 0.
            output.writeInt32(1, UserId);
            output.writeInt32(2, StartTime);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, UserId);
            size += CodedOutputByteBufferNano.computeInt32Size(2, StartTime);
            return size;
        }

        @Override
        public battlefield_building_support mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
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
                    case 8: {
                        UserId = input.readInt32();
                        break;
                    }
                    case 16: {
                        StartTime = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static battlefield_building_support parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new battlefield_building_support(), data);
        }

        public static battlefield_building_support parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new battlefield_building_support().mergeFrom(input);
        }
    }

    /**
     * Message with an int id, a float value and a position sent as unsigned. All three fields are
     * written even when they are zero.
     */
    final class refine_attribute extends MessageNano {
        public int Id;
        public float Value;
        public int Pos;
        private static volatile refine_attribute[] _emptyArray;

        public static refine_attribute[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new refine_attribute[0];
                    }
                }
            }
            return _emptyArray;
        }

        public refine_attribute() {
            clear();
        }

        public refine_attribute clear() {
            Id = 0;
            Value = 0F;
            Pos = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            output.writeInt32(1, Id);
            output.writeFloat(2, Value);
            // A negative Pos is written as a 5-byte unsigned varint. Example: -1 goes out as
            // 4294967295, and readUInt32 returns it as -1 again.
            output.writeUInt32(3, Pos);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, Id);
            size += CodedOutputByteBufferNano.computeFloatSize(2, Value);
            size += CodedOutputByteBufferNano.computeUInt32Size(3, Pos);
            return size;
        }

        @Override
        public refine_attribute mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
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
                    case 8: {
                        Id = input.readInt32();
                        break;
                    }
                    // Tag 21 is field 2 with wire type 5, a 4-byte float.
                    case 21: {
                        Value = input.readFloat();
                        break;
                    }
                    // Pairs with writeUInt32. The bits come back unchanged into a signed int.
                    case 24: {
                        Pos = input.readUInt32();
                        break;
                    }
                }
            }
        }

        public static refine_attribute parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new refine_attribute(), data);
        }

        public static refine_attribute parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new refine_attribute().mergeFrom(input);
        }
    }
}
