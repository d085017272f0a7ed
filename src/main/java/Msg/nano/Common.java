/*
 * Defines protobuf nano message classes and groups of integer enum constants that the program's
 * messages share. Each message class keeps its data in public fields and encodes them by hand, and
 * each follows the same cycle. clear() sets the defaults and marks the cached size as unknown.
 * computeSerializedSize() and writeTo() walk the fields in field-number order under matching skip
 * conditions, and mergeFrom() reads tags until the input ends, filling fields and growing repeated
 * arrays. Messages nest through user_summary, wear_equip, refine_attribute, skin_data,
 * statistical_data and guild_member, so a parent's size and output include its children's.
 * Enum-typed fields are plain ints, checked on read against the constant interfaces declared at
 * the end.
 */
package Msg.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Types nested in an interface are implicitly public and static, and the fields of the nested
 * constant interfaces are implicitly public static final. So any message can be built as, for
 * example, new Common.troop(), and every constant is a compile-time int that mergeFrom can use as
 * a switch case label.
 */
public interface Common {

    /**
     * Message with one repeated string field, number 1. Strings are kept in arrival order. A null
     * slot in TypeName is allowed but is dropped on output rather than encoded.
     */
    final class ip_expired extends MessageNano {

        /**
         * Zero-length array created lazily by emptyArray(). It is volatile, so a thread that sees
         * it non-null also sees the fully built array.
         */
        private static volatile ip_expired[] _emptyArray;

        public String[] TypeName;

        /**
         * Double-checked locking on the library-wide InternalNano.LAZY_INIT_LOCK. The
         * unsynchronized first test avoids the lock once the array exists. The second test, inside
         * the lock, stops two racing threads from each installing their own array. A zero-length
         * array has no slots to change, so one instance can be handed to every caller.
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

        public ip_expired clear() {
            // Resets to the shared empty string array rather than null, so writers and readers
            // always find a non-null array. cachedSize = -1 marks the serialized size as unknown,
            // so the next size query recomputes it instead of reusing a value from before the
            // reset.
            TypeName = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Each non-null string goes out as its own field-1 record: tag, length, then bytes.
            // Entries are never packed together. Null elements are skipped, so a three-slot array
            // with one null is written as two records and parses back as a two-element array.
            if (TypeName != null && TypeName.length > 0) {
                for (int i = 0; i < TypeName.length; i++) {
                    String element = TypeName[i];
                    if (element != null) {
                        output.writeString(1, element);
                    }
                }
            }
            // In MessageNano the base writeTo writes nothing, so this call adds no bytes. The base
            // computeSerializedSize likewise returns 0.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must count exactly the bytes writeTo emits. A parent that embeds this message writes
            // the cached size as the length prefix before calling writeTo, so any mismatch breaks
            // the parent's framing.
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
                // Worked example for {"ab", null, "c"}: the null is skipped, so dataCount is 2.
                // dataSize is (1 length byte + 2) + (1 + 1) = 5, and the two one-byte tags bring
                // the total to 7.
                size += dataSize;
                // one tag byte per non-null element
                size += 1 * dataCount;
            }
            return size;
        }

        @Override
        public ip_expired mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            // Reads one tag at a time until the input is exhausted. Fields may arrive in any order
            // and may repeat. Each run of field 1 is appended to what TypeName already holds, so
            // merging into an object that was not cleared accumulates strings.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 when no bytes remain. That includes reaching the limit
                    // pushed by an enclosing readMessage, which is the normal end of an embedded
                    // message.
                    case 0:
                        return this;
                    default: {
                        // Any other tag is skipped according to its wire type and its contents are
                        // discarded. parseUnknownField returns false only for an end-group tag,
                        // which stops parsing and returns control to the caller.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 shifted left by three and or-ed with wire type 2
                    // (length-delimited), the encoding used for a string.
                    case 10: {
                        // The helper counts how many consecutive records carry this same tag,
                        // starting with the one whose tag was just consumed, then rewinds the
                        // input to where it was. The count is at least 1, so the assignment after
                        // the loop always has a slot.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = TypeName == null ? 0 : TypeName.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(TypeName, 0, newArray, 0, i);
                        }
                        // Worked example: TypeName already holds 2 strings and 3 consecutive
                        // field-1 records follow. arrayLength is 3, newArray has 5 slots, and i
                        // starts at 2. Slots 2 and 3 are each read and followed by readTag, which
                        // consumes the next record's tag. Slot 4 is read after the loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        // The last string is read without consuming a tag. The next readTag at the
                        // top of the outer loop then sees whichever field follows the run, or 0 at
                        // the end.
                        newArray[i] = input.readString();
                        TypeName = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh object. Malformed data is reported as
         * InvalidProtocolBufferNanoException. The static helper also rejects a parse that stops on
         * an end-group tag instead of at the end of the data.
         */
        public static ip_expired parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ip_expired(), data);
        }

        /**
         * Reads from the stream's current position until readTag returns 0. It therefore consumes
         * everything up to the end of the buffer or the currently pushed limit.
         */
        public static ip_expired parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new ip_expired().mergeFrom(input);
        }
    }

    /**
     * Message holding Type, X, Y, an occupation start time, an optional occupant, two repeated
     * message lists (fields 6 and 7) and a float score. Type, X and Y are written unconditionally;
     * every other field is omitted while at its default.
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
            // Type defaults to battlefield_building__hospital, which is 13, not 0. Since writeTo
            // emits field 1 unconditionally, a cleared object still serializes Type as 13.
            Type = battlefield_building_type.battlefield_building__hospital;
            X = 0;
            Y = 0;
            OccupyStartTime = 0;
            OccupyUser = null;
            BattleRecordInfo = battle_record_info.emptyArray();
            BattlefieldBuildingSupport = battlefield_building_support.emptyArray();
            ScoreActive = 0F;
            // cachedSize -1 tells MessageNano that the size must be recomputed before it is next
            // used as a length prefix.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Fields 1 to 3 are written even at their defaults, so a cleared object is never empty
            // on the wire. Each costs a one-byte tag plus its varint: X = 0 costs 2 bytes, while X
            // = -1 costs 11, because negative int32 values are sign-extended to ten varint bytes.
            output.writeInt32(1, Type);
            output.writeInt32(2, X);
            output.writeInt32(3, Y);
            // Zero is skipped because the reading side's clear() already sets 0, so omitting it
            // loses nothing when parsing into a fresh object.
            if (OccupyStartTime != 0) {
                output.writeInt32(4, OccupyStartTime);
            }
            // A null occupant is left out. A present one is written with a length prefix taken
            // from its cached size, so it should not change between sizing and writing.
            if (OccupyUser != null) {
                output.writeMessage(5, OccupyUser);
            }
            // Repeated message field 6 goes out as one length-delimited record per non-null
            // element, in array order. Null elements vanish, shortening the list the reader
            // rebuilds.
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
            // Comparing bit patterns rather than float values means that -0.0F, whose sign bit
            // differs, is written and survives the round trip. Only +0.0F is omitted.
            if (Float.floatToIntBits(ScoreActive) != Float.floatToIntBits(0F)) {
                output.writeFloat(8, ScoreActive);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // The three unconditional fields are counted unconditionally, mirroring writeTo. Every
            // later term uses the same guard as the matching write, so the total equals the bytes
            // emitted.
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
                    // Tag 8 is field 1 as a varint. The value is always read in full but stored
                    // only if it is one of the seven battlefield_building_type constants 13 to 19.
                    // A value such as 20 is consumed and ignored, leaving Type at its earlier
                    // value, 13 after clear().
                    case 8: {
                        int value = input.readInt32();
                        switch (value) {
                            case battlefield_building_type.battlefield_building__hospital:
                            case battlefield_building_type.battlefield_building__blessing:
                            case battlefield_building_type.battlefield_building__middle_city:
                            case battlefield_building_type.battlefield_building__cavalier:
                            case battlefield_building_type.battlefield_building__teleporter:
                            case battlefield_building_type.battlefield_building__crystal:
                            case battlefield_building_type.battlefield_building__tower:
                                Type = value;
                                break;
                        }
                        break;
                    }
                    // Tags 16, 24 and 32 are fields 2, 3 and 4 as varints. readInt32 keeps the low
                    // 32 bits, so a negative value sent as a ten-byte varint comes back unchanged.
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
                    // Tag 42 is field 5, length-delimited. An existing OccupyUser is reused, so a
                    // second occurrence of field 5 merges into the first instead of replacing it.
                    // Fields present in the second overwrite; fields absent from it keep the
                    // first's values.
                    case 42: {
                        if (OccupyUser == null) {
                            OccupyUser = new user_summary();
                        }
                        input.readMessage(OccupyUser);
                        break;
                    }
                    // Tag 50 is field 6. It uses the same grow-and-append scheme as the other
                    // repeated fields, but each element is a new battle_record_info filled by
                    // readMessage. readMessage reads the length prefix and confines the nested
                    // mergeFrom to exactly that many bytes.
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
                    // Tag 58 is field 7 and works like field 6, with battlefield_building_support
                    // elements. New entries follow any already present from an earlier merge.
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
                    // Tag 69 is field 8 with wire type 5, a fixed four-byte little-endian float,
                    // so ScoreActive always costs 5 bytes when present.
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
     * Message linking up to two user_summary records (fields 1 and 4) with a record-type constant
     * and an int time. All four fields are optional on the wire, so a cleared instance serializes
     * to no bytes.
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
            // The record type defaults to attack_success (1). writeTo skips exactly this value, so
            // when the field is absent the reader's clear() restores it.
            BattlefieldRecordType = battlefield_record_type.attack_success;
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
            // The skip test compares against attack_success rather than 0. A BattlefieldRecordType
            // of 0 would therefore be written, while attack_success never is.
            if (BattlefieldRecordType != battlefield_record_type.attack_success) {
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
            if (BattlefieldRecordType != battlefield_record_type.attack_success) {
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
                    // Tag 16 is field 2. Only the four battlefield_record_type values 1 to 4 are
                    // stored; any other value is read and discarded, leaving the earlier type.
                    case 16: {
                        int value = input.readInt32();
                        switch (value) {
                            case battlefield_record_type.attack_success:
                            case battlefield_record_type.attack_faild:
                            case battlefield_record_type.support:
                            case battlefield_record_type.occupy:
                                BattlefieldRecordType = value;
                                break;
                        }
                        break;
                    }
                    case 24: {
                        Time = input.readInt32();
                        break;
                    }
                    // Tag 34 is field 4, length-delimited. Like field 1, it merges into an
                    // existing PsvUser when one is already set.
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
     * Message of two int32 fields that are always written. Even a cleared instance serializes to 4
     * bytes: one tag byte and one zero byte per field.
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
            output.writeInt32(1, UserId);
            output.writeInt32(2, StartTime);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Worked example: UserId = 300 needs a two-byte varint, so field 1 costs 3 bytes.
            // StartTime = 0 costs 2, for a total of 5.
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
                    // Both known tags are plain varints. Unknown tags are skipped, so a record
                    // carrying extra fields still parses, though the extra values are lost.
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
     * Message of three scalars: an int32 Id, a float Value and a Pos written as uint32. Every
     * field is written even when zero, so a cleared instance always serializes to 2 + 5 + 2 = 9
     * bytes.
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
            // Id uses int32 encoding and Pos uses uint32. For -1, Id costs ten varint bytes and
            // Pos five, because uint32 treats the 32 bits as unsigned without sign extension.
            output.writeInt32(1, Id);
            // There is no zero check on Value, so 0.0F and -0.0F both cost 5 bytes: one tag and
            // four data bytes.
            output.writeFloat(2, Value);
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
                    // Tag 21 is field 2 with wire type 5 (fixed 32-bit float). Tags 8 and 24 are
                    // fields 1 and 3 as varints.
                    case 21: {
                        Value = input.readFloat();
                        break;
                    }
                    case 24: {
                        // readUInt32 returns the raw 32 bits as a Java int, so a value above
                        // Integer.MAX_VALUE appears here as a negative Pos.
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


    /**
     * Message of an int32 Id, four floats and a string. Only Id is written unconditionally. Each
     * float is skipped while its bit pattern equals +0.0F, and Name is skipped while it equals "".
     */
    public final class buff_info extends MessageNano {
        public int Id;
        public float ClientValue;
        public float ServerValue;
        public String Name;
        public float ClientFix;
        public float ServerFix;

        private static volatile buff_info[] _emptyArray;
        public static buff_info[] emptyArray() {
            if(_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if(_emptyArray == null) {
                        _emptyArray = new buff_info[0];
                    }
                }
            }

            return _emptyArray;
        }

        public buff_info() {
            this.clear();
        }

        public buff_info clear() {
            this.Id = 0;
            this.ClientValue = 0.0F;
            this.ServerValue = 0.0F;
            // writeTo and computeSerializedSize both call Name.equals, so Name must be non-null
            // whenever either runs. clear() and readString both leave a non-null value.
            this.Name = "";
            this.ClientFix = 0.0F;
            this.ServerFix = 0.0F;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 6 in order. The skip tests here must stay identical to those in
         * computeSerializedSize, or the length prefix a parent writes for this message will not
         * match the bytes that follow.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeInt32(1, this.Id);
            if(Float.floatToIntBits(this.ClientValue) != Float.floatToIntBits(0.0F)) {
                output.writeFloat(2, this.ClientValue);
            }

            if(Float.floatToIntBits(this.ServerValue) != Float.floatToIntBits(0.0F)) {
                output.writeFloat(3, this.ServerValue);
            }

            if(!this.Name.equals("")) {
                output.writeString(4, this.Name);
            }

            if(Float.floatToIntBits(this.ClientFix) != Float.floatToIntBits(0.0F)) {
                output.writeFloat(5, this.ClientFix);
            }

            if(Float.floatToIntBits(this.ServerFix) != Float.floatToIntBits(0.0F)) {
                output.writeFloat(6, this.ServerFix);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            // Worked example: Id = 7 and ClientValue = 1.5F with everything else at default gives
            // 2 bytes for Id plus 5 for the float, 7 in total.
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.Id);
            if(Float.floatToIntBits(this.ClientValue) != Float.floatToIntBits(0.0F)) {
                size += CodedOutputByteBufferNano.computeFloatSize(2, this.ClientValue);
            }

            if(Float.floatToIntBits(this.ServerValue) != Float.floatToIntBits(0.0F)) {
                size += CodedOutputByteBufferNano.computeFloatSize(3, this.ServerValue);
            }

            if(!this.Name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.Name);
            }

            if(Float.floatToIntBits(this.ClientFix) != Float.floatToIntBits(0.0F)) {
                size += CodedOutputByteBufferNano.computeFloatSize(5, this.ClientFix);
            }

            if(Float.floatToIntBits(this.ServerFix) != Float.floatToIntBits(0.0F)) {
                size += CodedOutputByteBufferNano.computeFloatSize(6, this.ServerFix);
            }

            return size;
        }

        /**
         * Tags 21, 29, 45 and 53 are fields 2, 3, 5 and 6 with wire type 5 (fixed 32-bit floats).
         * Tag 8 is the varint Id and tag 34 the length-delimited Name.
         */
        public buff_info mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 8:
                        this.Id = input.readInt32();
                        break;
                    case 21:
                        this.ClientValue = input.readFloat();
                        break;
                    case 29:
                        this.ServerValue = input.readFloat();
                        break;
                    case 34:
                        this.Name = input.readString();
                        break;
                    case 45:
                        this.ClientFix = input.readFloat();
                        break;
                    case 53:
                        this.ServerFix = input.readFloat();
                        break;
                    // As the last label, default needs no break. A skipped unknown field falls out
                    // of the switch and the loop reads the next tag; an end-group tag returns
                    // instead.
                    default:
                        if(!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static buff_info parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new buff_info(), data);
        }

        public static buff_info parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new buff_info().mergeFrom(input);
        }
    }

    /**
     * Message of an optional user_summary, an int32 time that is always written, and a country
     * string omitted when empty.
     */
    public final class king_info extends MessageNano {
        public user_summary User;
        public int KingTime;
        public String CountryName;

        private static volatile king_info[] _emptyArray;
        public static king_info[] emptyArray() {
            if(_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if(_emptyArray == null) {
                        _emptyArray = new king_info[0];
                    }
                }
            }
            return _emptyArray;
        }

        public king_info() {
            this.clear();
        }

        public king_info clear() {
            this.User = null;
            this.KingTime = 0;
            this.CountryName = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if(this.User != null) {
                output.writeMessage(1, this.User);
            }
            // KingTime is emitted even when 0, so every serialized king_info is at least 2 bytes
            // long.
            output.writeInt32(2, this.KingTime);
            // CountryName must be non-null for this equals call. clear() and readString keep it
            // so.
            if(!this.CountryName.equals("")) {
                output.writeString(3, this.CountryName);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if(this.User != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.User);
            }
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.KingTime);
            if(!this.CountryName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.CountryName);
            }

            return size;
        }

        public king_info mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1. The first occurrence creates User; later occurrences
                    // merge into it field by field.
                    case 10:
                        if(this.User == null) {
                            this.User = new user_summary();
                        }
                        input.readMessage(this.User);
                        break;
                    case 16:
                        this.KingTime = input.readInt32();
                        break;
                    case 26:
                        this.CountryName = input.readString();
                        break;
                    default:
                        if(!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static king_info parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new king_info(), data);
        }

        public static king_info parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new king_info().mergeFrom(input);
        }
    }

    /**
     * Message of a Vip int, a Name string and an Item int, each omitted when at its default.
     */
    public final class rotary_good_item_record extends MessageNano {
        public int Vip;
        public String Name;
        public int Item;

        private static volatile rotary_good_item_record[] _emptyArray;
        public static rotary_good_item_record[] emptyArray() {
            if(_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if(_emptyArray == null) {
                        _emptyArray = new rotary_good_item_record[0];
                    }
                }
            }
            return _emptyArray;
        }

        public rotary_good_item_record() {
            this.clear();
        }

        public rotary_good_item_record clear() {
            // Vip defaults to -1, not 0. writeTo skips only -1, so Vip = 0 is written (tag plus
            // one zero byte, 2 bytes) and reads back as 0, while an absent field reads back as -1.
            this.Vip = -1;
            this.Name = "";
            this.Item = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if(this.Vip != -1) {
                output.writeInt32(1, this.Vip);
            }

            if(!this.Name.equals("")) {
                output.writeString(2, this.Name);
            }

            if(this.Item != 0) {
                output.writeInt32(3, this.Item);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Tests against -1 exactly as writeTo does, so a default Vip counts nothing; writing
            // -1 as int32 would otherwise cost 11 bytes.
            if(this.Vip != -1) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.Vip);
            }

            if(!this.Name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.Name);
            }

            if(this.Item != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.Item);
            }

            return size;
        }

        public rotary_good_item_record mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 8:
                        // Any int is stored, including -1, which after a round trip is
                        // indistinguishable from an absent field.
                        this.Vip = input.readInt32();
                        break;
                    case 18:
                        this.Name = input.readString();
                        break;
                    case 24:
                        this.Item = input.readInt32();
                        break;
                    default:
                        if(!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static rotary_good_item_record parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new rotary_good_item_record(), data);
        }

        public static rotary_good_item_record parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new rotary_good_item_record().mergeFrom(input);
        }
    }

    /**
     * Message of four int32 fields. TypeId and Status are always written; EndTime and Duration
     * only when non-zero.
     */
    public final class skin_data extends MessageNano {
        public int TypeId;
        public int Status;
        public int EndTime;
        public int Duration;

        private static volatile skin_data[] _emptyArray;
        public static skin_data[] emptyArray() {
            if(_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if(_emptyArray == null) {
                        _emptyArray = new skin_data[0];
                    }
                }
            }
            return _emptyArray;
        }
        
        public skin_data() {
            this.clear();
        }

        public skin_data clear() {
            this.TypeId = 0;
            this.Status = 0;
            this.EndTime = 0;
            this.Duration = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Because fields 1 and 2 are unconditional, a cleared instance still serializes to 4
            // bytes: a tag and a zero byte each.
            output.writeInt32(1, this.TypeId);
            output.writeInt32(2, this.Status);
            if(this.EndTime != 0) {
                output.writeInt32(3, this.EndTime);
            }

            if(this.Duration != 0) {
                output.writeInt32(4, this.Duration);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.TypeId);
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.Status);
            if(this.EndTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.EndTime);
            }

            if(this.Duration != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.Duration);
            }

            return size;
        }

        public skin_data mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    // Tags 8, 16, 24 and 32 are fields 1 to 4, all varints. Values are stored
                    // without any range check.
                    case 8:
                        this.TypeId = input.readInt32();
                        break;
                    case 16:
                        this.Status = input.readInt32();
                        break;
                    case 24:
                        this.EndTime = input.readInt32();
                        break;
                    case 32:
                        this.Duration = input.readInt32();
                        break;
                    default:
                        if(!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static skin_data parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new skin_data(), data);
        }

        public static skin_data parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new skin_data().mergeFrom(input);
        }
    }

    /**
     * Message of an int32 Id, a string Name and an int32 EquipID. Id and Name are always written;
     * EquipID only when non-zero.
     */
    public final class jwelset extends MessageNano {
        public int Id;
        public String Name;
        public int EquipID;

        private static volatile jwelset[] _emptyArray;
        public static jwelset[] emptyArray() {
            if(_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if(_emptyArray == null) {
                        _emptyArray = new jwelset[0];
                    }
                }
            }
            return _emptyArray;
        }
        
        public jwelset() {
            this.clear();
        }

        public jwelset clear() {
            this.Id = 0;
            this.Name = "";
            this.EquipID = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeInt32(1, this.Id);
            // Name is written even when empty, costing 2 bytes (tag and a zero length), so a
            // cleared jwelset serializes to 4 bytes together with Id. Name must be non-null
            // because writeString encodes its characters.
            output.writeString(2, this.Name);
            if(this.EquipID != 0) {
                output.writeInt32(3, this.EquipID);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.Id);
            // Counts Name unconditionally, matching writeTo, so the length prefix a parent writes
            // includes the empty-string record.
            size += CodedOutputByteBufferNano.computeStringSize(2, this.Name);
            if(this.EquipID != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.EquipID);
            }

            return size;
        }

        public jwelset mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 8:
                        this.Id = input.readInt32();
                        break;
                    case 18:
                        this.Name = input.readString();
                        break;
                    case 24:
                        this.EquipID = input.readInt32();
                        break;
                    default:
                        if(!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static jwelset parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new jwelset(), data);
        }

        public static jwelset parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new jwelset().mergeFrom(input);
        }
    }

    /**
     * Message of a server id, two coordinates and a text field, all omitted while at their
     * defaults. A cleared instance serializes to zero bytes and parses back into a cleared
     * instance.
     */
    public final class favorite_coord_info extends MessageNano {
        public int ServerId;
        public int X;
        public int Y;
        public String Info;

        private static volatile favorite_coord_info[] _emptyArray;
        public static favorite_coord_info[] emptyArray() {
            if(_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if(_emptyArray == null) {
                        _emptyArray = new favorite_coord_info[0];
                    }
                }
            }
            return _emptyArray;
        }
        
        public favorite_coord_info() {
            this.clear();
        }

        public favorite_coord_info clear() {
            this.ServerId = 0;
            this.X = 0;
            this.Y = 0;
            this.Info = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Coordinates of 0 are omitted, and a missing X or Y reads back as 0, so (0, 0)
            // round-trips without appearing on the wire.
            if(this.ServerId != 0) {
                output.writeInt32(1, this.ServerId);
            }

            if(this.X != 0) {
                output.writeInt32(2, this.X);
            }

            if(this.Y != 0) {
                output.writeInt32(3, this.Y);
            }

            if(!this.Info.equals("")) {
                output.writeString(4, this.Info);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if(this.ServerId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.ServerId);
            }

            if(this.X != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.X);
            }

            if(this.Y != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.Y);
            }

            if(!this.Info.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.Info);
            }

            return size;
        }

        public favorite_coord_info mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 8:
                        this.ServerId = input.readInt32();
                        break;
                    case 16:
                        this.X = input.readInt32();
                        break;
                    case 24:
                        this.Y = input.readInt32();
                        break;
                    // Tag 34 is field 4, length-delimited. The string replaces any earlier Info
                    // value.
                    case 34:
                        this.Info = input.readString();
                        break;
                    default:
                        if(!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static favorite_coord_info parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new favorite_coord_info(), data);
        }

        public static favorite_coord_info parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new favorite_coord_info().mergeFrom(input);
        }
    }

    /**
     * Message of four floats written unconditionally as fixed 32-bit values. Every instance,
     * cleared or not, serializes to exactly 20 bytes: one tag byte and four data bytes per field.
     */
    public final class map_region extends MessageNano {
        public float X;
        public float Y;
        public float W;
        public float H;

        private static volatile map_region[] _emptyArray;
        public static map_region[] emptyArray() {
            if(_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if(_emptyArray == null) {
                        _emptyArray = new map_region[0];
                    }
                }
            }
            return _emptyArray;
        }
        
        public map_region() {
            this.clear();
        }

        public map_region clear() {
            this.X = 0f;
            this.Y = 0f;
            this.W = 0f;
            this.H = 0f;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // There is no zero check here, so 0.0F still costs 5 bytes per field and -0.0F is
            // written with its sign.
            output.writeFloat(1, this.X);
            output.writeFloat(2, this.Y);
            output.writeFloat(3, this.W);
            output.writeFloat(4, this.H);
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeFloatSize(1, this.X);
            size += CodedOutputByteBufferNano.computeFloatSize(2, this.Y);
            size += CodedOutputByteBufferNano.computeFloatSize(3, this.W);
            size += CodedOutputByteBufferNano.computeFloatSize(4, this.H);

            return size;
        }

        public map_region mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    // Tags 13, 21, 29 and 37 are fields 1 to 4, each with wire type 5. A value
                    // arriving under a varint tag for the same field number would not match these
                    // labels and would be skipped as unknown.
                    case 13:
                        this.X = input.readFloat();
                        break;
                    case 21:
                        this.Y = input.readFloat();
                        break;
                    case 29:
                        this.W = input.readFloat();
                        break;
                    case 37:
                        this.H = input.readFloat();
                        break;
                    default:
                        if(!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static map_region parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new map_region(), data);
        }

        public static map_region parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new map_region().mergeFrom(input);
        }
    }

    /**
     * Message of an id, a server name, points and a rank, all written unconditionally. A cleared
     * instance serializes to 8 bytes: three zero int32 fields at 2 bytes each plus an empty string
     * at 2.
     */
    public final class cross_server_rank_Info extends MessageNano {
        public int Id;
        public String ServerName;
        public int Points;
        public int Rank;

        private static volatile cross_server_rank_Info[] _emptyArray;
        public static cross_server_rank_Info[] emptyArray() {
            if(_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if(_emptyArray == null) {
                        _emptyArray = new cross_server_rank_Info[0];
                    }
                }
            }
            return _emptyArray;
        }
        
        public cross_server_rank_Info() {
            this.clear();
        }

        public cross_server_rank_Info clear() {
            this.Id = 0;
            this.ServerName = "";
            this.Points = 0;
            this.Rank = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeInt32(1, this.Id);
            // ServerName must be non-null because writeString encodes its characters. clear() and
            // readString keep it non-null.
            output.writeString(2, this.ServerName);
            output.writeInt32(3, this.Points);
            output.writeInt32(4, this.Rank);
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.Id);
            size += CodedOutputByteBufferNano.computeStringSize(2, this.ServerName);
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.Points);
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.Rank);

            return size;
        }

        public cross_server_rank_Info mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 8:
                        this.Id = input.readInt32();
                        break;
                    // Tag 18 is field 2, length-delimited; tags 8, 24 and 32 are varints for
                    // fields 1, 3 and 4.
                    case 18:
                        this.ServerName = input.readString();
                        break;
                    case 24:
                        this.Points = input.readInt32();
                        break;
                    case 32:
                        this.Rank = input.readInt32();
                        break;
                    default:
                        if(!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static cross_server_rank_Info parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new cross_server_rank_Info(), data);
        }

        public static cross_server_rank_Info parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new cross_server_rank_Info().mergeFrom(input);
        }
    }


    /**
     * Message whose Wx, Wy and Type are always written, followed by occupation and point fields
     * written only when non-zero. Its static factories and clear() come before the size, parse and
     * write methods, but the wire order still follows field numbers.
     */
    final class temple_building_info extends MessageNano {
        private static volatile temple_building_info[]
                _emptyArray;
        public int OccupyStartTime;
        public int OccupyTotalTime;
        public user_summary OccupyUser;
        public int Point;
        public int PointStartTime;
        public int Type;
        public int Wx;
        public int Wy;

        public temple_building_info() {
            this.clear();
        }

        public static temple_building_info[]
        emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new temple_building_info[0];
                    }
                }
            }

            return _emptyArray;
        }

        public static temple_building_info parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new temple_building_info().mergeFrom(input);
        }

        public static temple_building_info parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new temple_building_info(), data);
        }

        public temple_building_info clear() {
            this.Wx = 0;
            this.Wy = 0;
            // Type defaults to mapinfo_field (0) and is still written unconditionally, so field 3
            // is always on the wire.
            this.Type = mapinfo_type.mapinfo_field;
            this.OccupyStartTime = 0;
            this.OccupyUser = null;
            this.OccupyTotalTime = 0;
            this.PointStartTime = 0;
            this.Point = 0;
            this.cachedSize = -1;
            return this;
        }

        protected int computeSerializedSize() {
            // The three unconditional fields are summed in one expression. A cleared instance
            // contributes 6 bytes here, 2 per zero int32.
            int size = super.computeSerializedSize()
                    + CodedOutputByteBufferNano.computeInt32Size(1, this.Wx)
                    + CodedOutputByteBufferNano.computeInt32Size(2, this.Wy)
                    + CodedOutputByteBufferNano.computeInt32Size(3, this.Type);
            if (this.OccupyStartTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.OccupyStartTime);
            }

            if (this.OccupyUser != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.OccupyUser);
            }

            if (this.OccupyTotalTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.OccupyTotalTime);
            }

            if (this.PointStartTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.PointStartTime);
            }

            if (this.Point != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.Point);
            }

            return size;
        }

        public temple_building_info mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 8:
                        this.Wx = input.readInt32();
                        break;
                    case 16:
                        this.Wy = input.readInt32();
                        break;
                    case 24:
                        // Tag 24 is field 3. The labels below are the 29 constants 0 to 28 from
                        // mapinfo_type. Because the switch has no default, adding a constant to
                        // mapinfo_type changes nothing here until a matching label is added too.
                        int type = input.readInt32();
                        // Unknown enum values are ignored
                        switch(type) {
                            case mapinfo_type.mapinfo_field:
                            case mapinfo_type.mapinfo_player:
                            case mapinfo_type.mapinfo_npc:
                            case mapinfo_type.mapinfo_farm:
                            case mapinfo_type.mapinfo_garrison:
                            case mapinfo_type.mapinfo_ruins:
                            case mapinfo_type.mapinfo_king_city:
                            case mapinfo_type.mapinfo_player_subcity:
                            case mapinfo_type.mapinfo_snowberg:
                            case mapinfo_type.mapinfo_guild_city:
                            case mapinfo_type.mapinfo_guild_store:
                            case mapinfo_type.mapinfo_guild_farm:
                            case mapinfo_type.mapinfo_boss:
                            case mapinfo_type.battlefield_hospital:
                            case mapinfo_type.battlefield_blessing:
                            case mapinfo_type.battlefield_middle_city:
                            case mapinfo_type.battlefield_cavalier:
                            case mapinfo_type.battlefield_teleporter:
                            case mapinfo_type.battlefield_crystal:
                            case mapinfo_type.battlefield_tower:
                            case mapinfo_type.mapinfo_triumph:
                            case mapinfo_type.mapinfo_temple_create:
                            case mapinfo_type.mapinfo_temple_bumper:
                            case mapinfo_type.mapinfo_temple_march:
                            case mapinfo_type.mapinfo_fane_catapult:
                            case mapinfo_type.mapinfo_fane_warrior:
                            case mapinfo_type.mapinfo_fane_wizard:
                            case mapinfo_type.mapinfo_guild_banner:
                            case mapinfo_type.mapinfo_famous_city:
                                this.Type = type;
                        }
                        break;
                    case 32:
                        this.OccupyStartTime = input.readInt32();
                        break;
                    // Tag 42 is field 5. A repeated field 5 merges into the existing OccupyUser
                    // rather than replacing it.
                    case 42:
                        if (this.OccupyUser == null) {
                            this.OccupyUser = new user_summary();
                        }

                        input.readMessage(this.OccupyUser);
                        break;
                    case 48:
                        this.OccupyTotalTime = input.readInt32();
                        break;
                    case 56:
                        this.PointStartTime = input.readInt32();
                        break;
                    case 64:
                        this.Point = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Writes fields 1 to 8 in ascending order under the same guards as computeSerializedSize.
         * kindom_info embeds this message as field 20, using the size computed there as the length
         * prefix.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeInt32(1, this.Wx);
            output.writeInt32(2, this.Wy);
            output.writeInt32(3, this.Type);
            if (this.OccupyStartTime != 0) {
                output.writeInt32(4, this.OccupyStartTime);
            }

            if (this.OccupyUser != null) {
                output.writeMessage(5, this.OccupyUser);
            }

            if (this.OccupyTotalTime != 0) {
                output.writeInt32(6, this.OccupyTotalTime);
            }

            if (this.PointStartTime != 0) {
                output.writeInt32(7, this.PointStartTime);
            }

            if (this.Point != 0) {
                output.writeInt32(8, this.Point);
            }

            super.writeTo(output);
        }
    }

    /**
     * Message with twenty-two fields: time values, two embedded user_summary records, names, a
     * language constant, server ids, a 64-bit point count and two repeated message lists (awards
     * as field 12, TempleBuildingInfo as field 20). Every field is optional on the wire and
     * skipped at its default.
     */
    final class kindom_info extends MessageNano {
        private static volatile kindom_info[] _emptyArray;
        public int CastleId;
        public int ContainNpc;
        public int CountryCode;
        public String KindomName;
        public user_summary King;
        public int KingTime;
        public int KingdomLeftTroopNumLimit;
        public int Lan;
        public int MergeId;
        public user_summary Occupier;
        public int OccupyStartTime;
        public int OriginalId;
        /**
         * Point is a Java long sent as uint64. The varint carries the same 64 bits either way, so
         * a negative value round-trips unchanged.
         */
        public long Point;
        public int PointOccupied;
        public int PointStartTime;
        public int ProtectStartTime;
        public int ServerId;
        public String ServerName;
        public int ServerStartTime;
        public temple_building_info[] TempleBuildingInfo;
        public int WarStartTime;
        public King_award_record[] awards;

        public kindom_info() {
            this.clear();
        }

        public static kindom_info[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new kindom_info[0];
                    }
                }
            }

            return _emptyArray;
        }

        public static kindom_info parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new kindom_info().mergeFrom(input);
        }

        public static kindom_info parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new kindom_info(), data);
        }

        public kindom_info clear() {
            this.ProtectStartTime = 0;
            this.WarStartTime = 0;
            this.OccupyStartTime = 0;
            this.Occupier = null;
            this.King = null;
            this.KindomName = "";
            this.CountryCode = 0;
            // Lan defaults to English (10), not 0. Both writers skip 10, so Lan = Afrikaans (0) is
            // written while English is not.
            this.Lan = lan_type.English;
            this.ServerId = 0;
            this.KingTime = 0;
            this.KingdomLeftTroopNumLimit = 0;
            this.awards = King_award_record.emptyArray();
            // CastleId defaults to 1 and is omitted only when it is 1, so a CastleId of 0 is
            // written explicitly.
            this.CastleId = 1;
            this.ServerName = "";
            this.Point = 0L;
            this.ServerStartTime = 0;
            this.ContainNpc = 0;
            this.MergeId = 0;
            this.OriginalId = 0;
            this.TempleBuildingInfo = temple_building_info.emptyArray();
            this.PointStartTime = 0;
            this.PointOccupied = 0;
            this.cachedSize = -1;
            return this;
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.ProtectStartTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.ProtectStartTime);
            }

            if (this.WarStartTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.WarStartTime);
            }

            if (this.OccupyStartTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.OccupyStartTime);
            }

            if (this.Occupier != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.Occupier);
            }

            if (this.King != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.King);
            }

            if (!this.KindomName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.KindomName);
            }

            if (this.CountryCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.CountryCode);
            }

            if (this.Lan != lan_type.English) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.Lan);
            }

            if (this.ServerId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.ServerId);
            }

            if (this.KingTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.KingTime);
            }

            if (this.KingdomLeftTroopNumLimit != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.KingdomLeftTroopNumLimit);
            }

            // Each non-null award contributes its own tag, length prefix and body. Null slots add
            // nothing, matching writeTo.
            if (this.awards != null && this.awards.length > 0) {
                for(int index = 0; index < this.awards.length; ++index) {
                    King_award_record award = this.awards[index];
                    if (award != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(12, award);
                    }
                }
            }

            if (this.CastleId != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, this.CastleId);
            }

            if (!this.ServerName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.ServerName);
            }

            // computeUInt64Size counts the varint bytes of the 64 bits read as unsigned, so any
            // negative Point costs 10 data bytes plus a one-byte tag.
            if (this.Point != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(15, this.Point);
            }

            if (this.ServerStartTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(16, this.ServerStartTime);
            }

            if (this.ContainNpc != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(17, this.ContainNpc);
            }

            if (this.MergeId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(18, this.MergeId);
            }

            if (this.OriginalId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(19, this.OriginalId);
            }

            if (this.TempleBuildingInfo != null && this.TempleBuildingInfo.length > 0) {
                for(int index = 0; index < this.TempleBuildingInfo.length; ++index) {
                    temple_building_info temple = this.TempleBuildingInfo[index];
                    if (temple != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(20, temple);
                    }
                }
            }

            if (this.PointStartTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(21, this.PointStartTime);
            }

            if (this.PointOccupied != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(22, this.PointOccupied);
            }

            return size;
        }

        public kindom_info mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 8:
                        this.ProtectStartTime = input.readInt32();
                        break;
                    case 16:
                        this.WarStartTime = input.readInt32();
                        break;
                    case 24:
                        this.OccupyStartTime = input.readInt32();
                        break;
                    case 34:
                        if (this.Occupier == null) {
                            this.Occupier = new user_summary();
                        }

                        input.readMessage(this.Occupier);
                        break;
                    case 42:
                        if (this.King == null) {
                            this.King = new user_summary();
                        }

                        input.readMessage(this.King);
                        break;
                    case 50:
                        this.KindomName = input.readString();
                        break;
                    case 56:
                        this.CountryCode = input.readInt32();
                        break;
                    case 64:
                        // Tag 64 is field 8. The 46 lan_type constants 0 to 45 are accepted; any
                        // other value is dropped, and Lan keeps its earlier value, English after
                        // clear().
                        int lan = input.readInt32();
                        // Unknown enum values are ignored
                        switch(lan) {
                            case lan_type.Afrikaans:
                            case lan_type.Arabic:
                            case lan_type.Basque:
                            case lan_type.Belarusian:
                            case lan_type.Bulgarian:
                            case lan_type.Catalan:
                            case lan_type.Chinese:
                            case lan_type.Czech:
                            case lan_type.Danish:
                            case lan_type.Dutch:
                            case lan_type.English:
                            case lan_type.Estonian:
                            case lan_type.Faroese:
                            case lan_type.Finnish:
                            case lan_type.French:
                            case lan_type.German:
                            case lan_type.Greek:
                            case lan_type.Hebrew:
                            case lan_type.Hungarian:
                            case lan_type.Icelandic:
                            case lan_type.Indonesian:
                            case lan_type.Italian:
                            case lan_type.Japanese:
                            case lan_type.Korean:
                            case lan_type.Latvian:
                            case lan_type.Lithuanian:
                            case lan_type.Norwegian:
                            case lan_type.Polish:
                            case lan_type.Portuguese:
                            case lan_type.Romanian:
                            case lan_type.Russian:
                            case lan_type.SerboCroatian:
                            case lan_type.Slovak:
                            case lan_type.Slovenian:
                            case lan_type.Spanish:
                            case lan_type.Swedish:
                            case lan_type.Thai:
                            case lan_type.Turkish:
                            case lan_type.Ukrainian:
                            case lan_type.Vietnamese:
                            case lan_type.Cantonese:
                            case lan_type.TaiWan:
                            case lan_type.Unknown:
                            case lan_type.ChineseICP:
                            case lan_type.All:
                            case lan_type.India:
                                this.Lan = lan;
                        }
                        break;
                    case 72:
                        this.ServerId = input.readInt32();
                        break;
                    case 80:
                        this.KingTime = input.readInt32();
                        break;
                    case 88:
                        this.KingdomLeftTroopNumLimit = input.readInt32();
                        break;
                    // Tag 98 is field 12, length-delimited. Consecutive award records are counted,
                    // appended after any awards already held, and each is filled through
                    // readMessage.
                    case 98:
                        int awardCount = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
                        int awardIndex = this.awards == null ? 0 : this.awards.length;
                        King_award_record[] newAwards = new King_award_record[awardCount + awardIndex];
                        if (awardIndex != 0) {
                            System.arraycopy(this.awards, 0, newAwards, 0, awardIndex);
                        }

                        for(; awardIndex < newAwards.length - 1; ++awardIndex) {
                            newAwards[awardIndex] = new King_award_record();
                            input.readMessage(newAwards[awardIndex]);
                            input.readTag();
                        }

                        newAwards[awardIndex] = new King_award_record();
                        input.readMessage(newAwards[awardIndex]);
                        this.awards = newAwards;
                        break;
                    case 104:
                        this.CastleId = input.readInt32();
                        break;
                    case 114:
                        this.ServerName = input.readString();
                        break;
                    // readUInt64 returns the raw 64 bits, so values at or above 2^63 land in Point
                    // as negative longs.
                    case 120:
                        this.Point = input.readUInt64();
                        break;
                    // From field 16 onward the tag no longer fits in 7 bits, so tags such as 128
                    // (field 16, varint) take two bytes on the wire.
                    case 128:
                        this.ServerStartTime = input.readInt32();
                        break;
                    case 136:
                        this.ContainNpc = input.readInt32();
                        break;
                    case 144:
                        this.MergeId = input.readInt32();
                        break;
                    case 152:
                        this.OriginalId = input.readInt32();
                        break;
                    // Tag 162 is field 20. Temple records are appended the same way as awards;
                    // each is parsed into a fresh temple_building_info whose mergeFrom stops at
                    // that element's length limit.
                    case 162:
                        int templeCount = WireFormatNano.getRepeatedFieldArrayLength(input, 162);
                        int templeIndex = this.TempleBuildingInfo == null ? 0 : this.TempleBuildingInfo.length;
                        temple_building_info[] newTemples = new temple_building_info[templeCount + templeIndex];
                        if (templeIndex != 0) {
                            System.arraycopy(this.TempleBuildingInfo, 0, newTemples, 0, templeIndex);
                        }

                        for(; templeIndex < newTemples.length - 1; ++templeIndex) {
                            newTemples[templeIndex] = new temple_building_info();
                            input.readMessage(newTemples[templeIndex]);
                            input.readTag();
                        }

                        newTemples[templeIndex] = new temple_building_info();
                        input.readMessage(newTemples[templeIndex]);
                        this.TempleBuildingInfo = newTemples;
                        break;
                    case 168:
                        this.PointStartTime = input.readInt32();
                        break;
                    case 176:
                        this.PointOccupied = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Emits fields 1 to 22 in ascending order under the same default tests as
         * computeSerializedSize. Nested messages are written with the size cached when this
         * message was last sized, so they should not change between sizing and writing.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.ProtectStartTime != 0) {
                output.writeInt32(1, this.ProtectStartTime);
            }

            if (this.WarStartTime != 0) {
                output.writeInt32(2, this.WarStartTime);
            }

            if (this.OccupyStartTime != 0) {
                output.writeInt32(3, this.OccupyStartTime);
            }

            if (this.Occupier != null) {
                output.writeMessage(4, this.Occupier);
            }

            if (this.King != null) {
                output.writeMessage(5, this.King);
            }

            if (!this.KindomName.equals("")) {
                output.writeString(6, this.KindomName);
            }

            if (this.CountryCode != 0) {
                output.writeInt32(7, this.CountryCode);
            }

            if (this.Lan != lan_type.English) {
                output.writeInt32(8, this.Lan);
            }

            if (this.ServerId != 0) {
                output.writeInt32(9, this.ServerId);
            }

            if (this.KingTime != 0) {
                output.writeInt32(10, this.KingTime);
            }

            if (this.KingdomLeftTroopNumLimit != 0) {
                output.writeInt32(11, this.KingdomLeftTroopNumLimit);
            }

            if (this.awards != null && this.awards.length > 0) {
                for(int index = 0; index < this.awards.length; ++index) {
                    King_award_record award = this.awards[index];
                    if (award != null) {
                        output.writeMessage(12, award);
                    }
                }
            }

            if (this.CastleId != 1) {
                output.writeInt32(13, this.CastleId);
            }

            if (!this.ServerName.equals("")) {
                output.writeString(14, this.ServerName);
            }

            if (this.Point != 0L) {
                output.writeUInt64(15, this.Point);
            }

            if (this.ServerStartTime != 0) {
                output.writeInt32(16, this.ServerStartTime);
            }

            if (this.ContainNpc != 0) {
                output.writeInt32(17, this.ContainNpc);
            }

            if (this.MergeId != 0) {
                output.writeInt32(18, this.MergeId);
            }

            if (this.OriginalId != 0) {
                output.writeInt32(19, this.OriginalId);
            }

            if (this.TempleBuildingInfo != null && this.TempleBuildingInfo.length > 0) {
                for(int index = 0; index < this.TempleBuildingInfo.length; ++index) {
                    temple_building_info temple = this.TempleBuildingInfo[index];
                    if (temple != null) {
                        output.writeMessage(20, temple);
                    }
                }
            }

            if (this.PointStartTime != 0) {
                output.writeInt32(21, this.PointStartTime);
            }

            if (this.PointOccupied != 0) {
                output.writeInt32(22, this.PointOccupied);
            }

            super.writeTo(output);
        }
    }

  /**
   * Message of an item id, an optional user_summary and a time, each omitted while zero or null,
   * so a cleared instance serializes to no bytes. It is the element type of kindom_info.awards.
   */
  final class King_award_record extends MessageNano {
    private static volatile King_award_record[] _emptyArray;
    public static King_award_record[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new King_award_record[0];
          }
        }
      }
      return _emptyArray;
    }

    // int32 itemID = 1;
    public int itemID;

    // user_summary user = 2;
    public user_summary user;

    // int32 time = 3;
    public int time;

    public King_award_record() {
      clear();
    }

    public King_award_record clear() {
      itemID = 0;
      user = null;
      time = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // All three fields are omitted at zero or null. An award whose itemID really is 0 therefore
      // looks the same on the wire as one without an itemID.
      if (this.itemID != 0) {
        output.writeInt32(1, this.itemID);
      }
      if (this.user != null) {
        output.writeMessage(2, this.user);
      }
      if (this.time != 0) {
        output.writeInt32(3, this.time);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.itemID != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(
          1, this.itemID);
      }
      if (this.user != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(
          2, this.user);
      }
      if (this.time != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(
          3, this.time);
      }
      return size;
    }

    @Override
    public King_award_record mergeFrom(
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
          case 8: {
            this.itemID = input.readInt32();
            break;
          }
          // Tag 18 is field 2, length-delimited. The user_summary is created once, and later
          // occurrences merge into it.
          case 18: {
            if (this.user == null) {
              this.user = new user_summary();
            }
            input.readMessage(this.user);
            break;
          }
          case 24: {
            this.time = input.readInt32();
            break;
          }
        }
      }
    }

    public static King_award_record parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new King_award_record(), data);
    }

    public static King_award_record parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new King_award_record().mergeFrom(input);
    }
  }

  /**
   * Message of four int32 values, carried as general.BaptizeItem.
   */
  final class general_baptize_item extends MessageNano {
    private static volatile general_baptize_item[] _emptyArray;
    public static general_baptize_item[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new general_baptize_item[0];
          }
        }
      }
      return _emptyArray;
    }

    // Fields 1 to 4, always written, even when zero.
    public int CommandBuff;

    public int AttackBuff;

    public int DefenseBuff;

    public int PolityBuff;

    public general_baptize_item() {
      clear();
    }

    public general_baptize_item clear() {
      CommandBuff = 0;
      AttackBuff = 0;
      DefenseBuff = 0;
      PolityBuff = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      output.writeInt32(1, this.CommandBuff);
      output.writeInt32(2, this.AttackBuff);
      output.writeInt32(3, this.DefenseBuff);
      output.writeInt32(4, this.PolityBuff);
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // For a cleared instance each term is 2 bytes (tag plus zero), 8 in total. A value of 200
      // needs a two-byte varint, making that term 3.
      size += CodedOutputByteBufferNano.computeInt32Size(
        1, this.CommandBuff);
      size += CodedOutputByteBufferNano.computeInt32Size(
        2, this.AttackBuff);
      size += CodedOutputByteBufferNano.computeInt32Size(
        3, this.DefenseBuff);
      size += CodedOutputByteBufferNano.computeInt32Size(
        4, this.PolityBuff);
      return size;
    }

    @Override
    public general_baptize_item mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Unknown fields are skipped, so a record carrying extra fields still parses; their
          // values are discarded and not kept for re-serialization.
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            this.CommandBuff = input.readInt32();
            break;
          }
          case 16: {
            this.AttackBuff = input.readInt32();
            break;
          }
          case 24: {
            this.DefenseBuff = input.readInt32();
            break;
          }
          case 32: {
            this.PolityBuff = input.readInt32();
            break;
          }
        }
      }
    }

    public static general_baptize_item parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new general_baptize_item(), data);
    }

    public static general_baptize_item parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new general_baptize_item().mergeFrom(input);
    }
  }

  /**
   * Message of an id, level and experience, all int32 and all omitted while zero. It is the
   * element type of general.Feature.
   */
  final class general_feature extends MessageNano {
    private static volatile general_feature[] _emptyArray;
    public static general_feature[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new general_feature[0];
          }
        }
      }
      return _emptyArray;
    }

    // int32 Id = 1;
    public int Id;

    // int32 Level = 2;
    public int Level;

    // int32 Exp = 3;
    public int Exp;

    public general_feature() {
      clear();
    }

    public general_feature clear() {
      Id = 0;
      Level = 0;
      Exp = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.Id != 0) {
        output.writeInt32(1, this.Id);
      }
      if (this.Level != 0) {
        output.writeInt32(2, this.Level);
      }
      if (this.Exp != 0) {
        output.writeInt32(3, this.Exp);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.Id != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(
          1, this.Id);
      }
      if (this.Level != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(
          2, this.Level);
      }
      if (this.Exp != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(
          3, this.Exp);
      }
      return size;
    }

    @Override
    public general_feature mergeFrom(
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
          // Tags 8, 16 and 24 are fields 1 to 3 as varints, stored without validation.
          case 8: {
            this.Id = input.readInt32();
            break;
          }
          case 16: {
            this.Level = input.readInt32();
            break;
          }
          case 24: {
            this.Exp = input.readInt32();
            break;
          }
        }
      }
    }

    public static general_feature parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new general_feature(), data);
    }

    public static general_feature parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new general_feature().mergeFrom(input);
    }
  }


	/**
	 * Message with thirty-four fields: ids, quality, rank and name keys; base, buff and growth
	 * stats; an equipment list; a skill id list; a feature list; an optional embedded
	 * general_baptize_item; win and loss counts; and status fields. Fields 1 to 3 and 11 are
	 * always written; the rest are skipped at their defaults.
	 */
	final class general extends MessageNano {
		private static volatile general[] _emptyArray;
		public int Rank;
		public long GeneralId;
		public int Quality;
		public String NameKey;
		public int Command;
		public int Attack;
		public int Defense;
		public int Polity;
		public wear_equip[] Equips;
		public int ResId;
		public int StarLevel;
		public int FamousConfigId;
		public String DesKey;
		public int Power;
		public int CommandBuff;
		public int AttackBuff;
		public int DefenseBuff;
		public int PolityBuff;
		public general_baptize_item BaptizeItem;
		public long Exp;
		public int Win;
		public int AutoReleaseTime;
		public int Lose;
		public int[] SkillList;
		public int CommandGrowth;
		public int AttackGrowth;
		public int DefenseGrowth;
		public int PolityGrowth;
		public String Owner;
		public String Captor;
		public int IsDead;
		public general_feature[] Feature;
		public int NewStar;
		public int StarStep;

		public static general[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new general[0];
					}
				}
			}
			return _emptyArray;
		}

		public general() {
			clear();
		}

		/**
		 * Three defaults differ from zero: Quality is white_general (1), Rank is 1 and IsDead is
		 * 1. Rank is written regardless, but IsDead is skipped only when it is 1, so IsDead = 0 is
		 * written and an absent field 30 reads back as 1.
		 */
		public general clear() {
			GeneralId = 0L;
			Quality = general_quality_type.white_general;
			Rank = 1;
			NameKey = "";
			Command = 0;
			Attack = 0;
			Defense = 0;
			Polity = 0;
			Equips = wear_equip.emptyArray();
			ResId = 0;
			StarLevel = 0;
			FamousConfigId = 0;
			DesKey = "";
			Power = 0;
			CommandBuff = 0;
			AttackBuff = 0;
			DefenseBuff = 0;
			PolityBuff = 0;
			BaptizeItem = null;
			Exp = 0L;
			Win = 0;
			Lose = 0;
			SkillList = WireFormatNano.EMPTY_INT_ARRAY;
			CommandGrowth = 0;
			AttackGrowth = 0;
			DefenseGrowth = 0;
			PolityGrowth = 0;
			Owner = "";
			Captor = "";
			IsDead = 1;
			AutoReleaseTime = 0;
			Feature = general_feature.emptyArray();
			NewStar = 0;
			StarStep = 0;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws IOException {
			// GeneralId, Quality and Rank are always written, so even a cleared instance costs at
			// least 6 bytes: GeneralId 0 as int64 (2), Quality 1 (2) and Rank 1 (2).
			output.writeInt64(1, GeneralId);
			output.writeInt32(2, Quality);
			output.writeInt32(3, Rank);
			if (!NameKey.equals("")) {
				output.writeString(4, NameKey);
			}
			if (Command != 0) {
				output.writeInt32(5, Command);
			}
			if (Attack != 0) {
				output.writeInt32(6, Attack);
			}
			if (Defense != 0) {
				output.writeInt32(7, Defense);
			}
			if (Polity != 0) {
				output.writeInt32(8, Polity);
			}
			// Equipment entries are written as field 9 messages, one per non-null element.
			if (Equips != null && Equips.length > 0) {
				for (int i = 0; i < Equips.length; i++) {
					wear_equip element = Equips[i];
					if (element != null) {
						output.writeMessage(9, element);
					}
				}
			}
			if (ResId != 0) {
				output.writeInt32(10, ResId);
			}
			// StarLevel (field 11) is the only field after field 3 written unconditionally; at 0
			// it costs 2 bytes.
			output.writeInt32(11, StarLevel);
			if (FamousConfigId != 0) {
				output.writeInt32(12, FamousConfigId);
			}
			if (!DesKey.equals("")) {
				output.writeString(13, DesKey);
			}
			if (Power != 0) {
				output.writeInt32(14, Power);
			}
			if (CommandBuff != 0) {
				output.writeInt32(15, CommandBuff);
			}
			if (AttackBuff != 0) {
				output.writeInt32(16, AttackBuff);
			}
			if (DefenseBuff != 0) {
				output.writeInt32(17, DefenseBuff);
			}
			if (PolityBuff != 0) {
				output.writeInt32(18, PolityBuff);
			}
			if (BaptizeItem != null) {
				output.writeMessage(19, BaptizeItem);
			}
			if (Exp != 0L) {
				output.writeInt64(20, Exp);
			}
			if (Win != 0) {
				output.writeInt32(21, Win);
			}
			if (Lose != 0) {
				output.writeInt32(22, Lose);
			}
			// Skills go out unpacked, one tag-184 record per entry, although mergeFrom also
			// accepts the packed form under tag 186.
			if (SkillList != null && SkillList.length > 0) {
				for (int i = 0; i < SkillList.length; i++) {
					output.writeInt32(23, SkillList[i]);
				}
			}
			if (CommandGrowth != 0) {
				output.writeInt32(24, CommandGrowth);
			}
			if (AttackGrowth != 0) {
				output.writeInt32(25, AttackGrowth);
			}
			if (DefenseGrowth != 0) {
				output.writeInt32(26, DefenseGrowth);
			}
			if (PolityGrowth != 0) {
				output.writeInt32(27, PolityGrowth);
			}
			if (!Owner.equals("")) {
				output.writeString(28, Owner);
			}
			if (!Captor.equals("")) {
				output.writeString(29, Captor);
			}
			if (IsDead != 1) {
				output.writeInt32(30, IsDead);
			}
			if (AutoReleaseTime != 0) {
				output.writeInt32(31, AutoReleaseTime);
			}
			if (Feature != null && Feature.length > 0) {
				for (int i = 0; i < Feature.length; i++) {
					general_feature element = Feature[i];
					if (element != null) {
						output.writeMessage(32, element);
					}
				}
			}
			if (NewStar != 0) {
				output.writeInt32(33, NewStar);
			}
			if (StarStep != 0) {
				output.writeInt32(34, StarStep);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			size += CodedOutputByteBufferNano.computeInt64Size(1, GeneralId);
			size += CodedOutputByteBufferNano.computeInt32Size(2, Quality);
			size += CodedOutputByteBufferNano.computeInt32Size(3, Rank);
			if (!NameKey.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(4, NameKey);
			}
			if (Command != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(5, Command);
			}
			if (Attack != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(6, Attack);
			}
			if (Defense != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(7, Defense);
			}
			if (Polity != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(8, Polity);
			}
			if (Equips != null && Equips.length > 0) {
				for (int i = 0; i < Equips.length; i++) {
					wear_equip element = Equips[i];
					if (element != null) {
						size += CodedOutputByteBufferNano
								.computeMessageSize(9, element);
					}
				}
			}
			if (ResId != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(10, ResId);
			}
			size += CodedOutputByteBufferNano.computeInt32Size(11, StarLevel);
			if (FamousConfigId != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(12,
						FamousConfigId);
			}
			if (!DesKey.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(13, DesKey);
			}
			if (Power != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(14, Power);
			}
			if (CommandBuff != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(15,
						CommandBuff);
			}
			if (AttackBuff != 0) {
				size += CodedOutputByteBufferNano
						.computeInt32Size(16, AttackBuff);
			}
			if (DefenseBuff != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(17,
						DefenseBuff);
			}
			if (PolityBuff != 0) {
				size += CodedOutputByteBufferNano
						.computeInt32Size(18, PolityBuff);
			}
			if (BaptizeItem != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(19,
						BaptizeItem);
			}
			if (Exp != 0L) {
				size += CodedOutputByteBufferNano.computeInt64Size(20, Exp);
			}
			if (Win != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(21, Win);
			}
			if (Lose != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(22, Lose);
			}
			// Worked example for SkillList {5, 300}: dataSize is 1 + 2 = 3 varint bytes. Each
			// entry has its own two-byte tag, because field 23 needs more than 7 bits, adding 4
			// for a total of 7.
			if (SkillList != null && SkillList.length > 0) {
				int dataSize = 0;
				for (int i = 0; i < SkillList.length; i++) {
					dataSize += CodedOutputByteBufferNano
							.computeInt32SizeNoTag(SkillList[i]);
				}
				size += dataSize;
				size += 2 * SkillList.length;
			}
			if (CommandGrowth != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(24,
						CommandGrowth);
			}
			if (AttackGrowth != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(25,
						AttackGrowth);
			}
			if (DefenseGrowth != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(26,
						DefenseGrowth);
			}
			if (PolityGrowth != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(27,
						PolityGrowth);
			}
			if (!Owner.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(28, Owner);
			}
			if (!Captor.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(29, Captor);
			}
			// IsDead is compared with 1, just as in writeTo. A value of 0 costs 3 bytes, because
			// field 30's tag is two bytes long.
			if (IsDead != 1) {
				size += CodedOutputByteBufferNano.computeInt32Size(30, IsDead);
			}
			if (AutoReleaseTime != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(31,
						AutoReleaseTime);
			}
			if (Feature != null && Feature.length > 0) {
				for (int i = 0; i < Feature.length; i++) {
					general_feature element = Feature[i];
					if (element != null) {
						size += CodedOutputByteBufferNano
								.computeMessageSize(32, element);
					}
				}
			}
			if (NewStar != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(33, NewStar);
			}
			if (StarStep != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(34, StarStep);
			}
			return size;
		}

		@Override
		public general mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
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
					GeneralId = input.readInt64();
					break;
				}
				// Tag 16 is field 2. Only general_quality_type values 1 to 5 are stored; anything
				// else leaves Quality at its earlier value, white_general after clear().
				case 16: {
					int value = input.readInt32();
					switch (value) {
					case general_quality_type.white_general:
					case general_quality_type.green_general:
					case general_quality_type.blue_general:
					case general_quality_type.purple_general:
					case general_quality_type.gold_general:
						Quality = value;
						break;
					}
					break;
				}
				case 24: {
					Rank = input.readInt32();
					break;
				}
				case 34: {
					NameKey = input.readString();
					break;
				}
				case 40: {
					Command = input.readInt32();
					break;
				}
				case 48: {
					Attack = input.readInt32();
					break;
				}
				case 56: {
					Defense = input.readInt32();
					break;
				}
				case 64: {
					Polity = input.readInt32();
					break;
				}
				// Tag 74 is field 9. wear_equip elements are counted and appended, and each is
				// read through readMessage, which bounds the nested parse by its length prefix.
				case 74: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
							input, 74);
					int i = Equips == null ? 0 : Equips.length;
					wear_equip[] newArray = new wear_equip[i + arrayLength];
					if (i != 0) {
						System.arraycopy(Equips, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new wear_equip();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new wear_equip();
					input.readMessage(newArray[i]);
					Equips = newArray;
					break;
				}
				case 80: {
					ResId = input.readInt32();
					break;
				}
				case 88: {
					StarLevel = input.readInt32();
					break;
				}
				case 96: {
					FamousConfigId = input.readInt32();
					break;
				}
				case 106: {
					DesKey = input.readString();
					break;
				}
				case 112: {
					Power = input.readInt32();
					break;
				}
				case 120: {
					CommandBuff = input.readInt32();
					break;
				}
				// Tag 128 is field 16 as a varint. From here on every tag is two bytes on the
				// wire, though readTag returns each as a single int.
				case 128: {
					AttackBuff = input.readInt32();
					break;
				}
				case 136: {
					DefenseBuff = input.readInt32();
					break;
				}
				case 144: {
					PolityBuff = input.readInt32();
					break;
				}
				// Tag 154 is field 19. An existing BaptizeItem is merged into, so two occurrences
				// combine field by field.
				case 154: {
					if (BaptizeItem == null) {
						BaptizeItem = new general_baptize_item();
					}
					input.readMessage(BaptizeItem);
					break;
				}
				case 160: {
					Exp = input.readInt64();
					break;
				}
				case 168: {
					Win = input.readInt32();
					break;
				}
				case 176: {
					Lose = input.readInt32();
					break;
				}
				// Tag 184 is the unpacked form of field 23. A run of consecutive single-varint
				// records is counted and appended after the existing skills, with readTag
				// consuming the tag between them.
				case 184: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
							input, 184);
					int i = SkillList == null ? 0 : SkillList.length;
					int[] newArray = new int[i + arrayLength];
					if (i != 0) {
						System.arraycopy(SkillList, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = input.readInt32();
						input.readTag();
					}
					newArray[i] = input.readInt32();
					SkillList = newArray;
					break;
				}
				// Tag 186 is the packed form of field 23: one length-delimited record holding
				// back-to-back varints. The code first counts the values under a pushed limit,
				// then rewinds and reads them into an array of the right size.
				case 186: {
					int length = input.readRawVarint32();
					int limit = input.pushLimit(length);
					int arrayLength = 0;
					int startPos = input.getPosition();
					// Worked example: a 3-byte packed payload holding 5 and 300 (1 + 2 bytes)
					// makes getBytesUntilLimit go 3, 2, 0. arrayLength therefore becomes 2, and
					// two slots are added after any existing skills.
					while (input.getBytesUntilLimit() > 0) {
						input.readInt32();
						arrayLength++;
					}
					// Rewinding to the start of the payload lets the same bytes be read again as
					// values, now that the count has sized the array.
					input.rewindToPosition(startPos);
					int i = SkillList == null ? 0 : SkillList.length;
					int[] newArray = new int[i + arrayLength];
					if (i != 0) {
						System.arraycopy(SkillList, 0, newArray, 0, i);
					}
					// Unlike the unpacked loop, there is no readTag between values, because packed
					// values share one tag. The loop runs until the new array is full.
					for (; i < newArray.length; i++) {
						newArray[i] = input.readInt32();
					}
					SkillList = newArray;
					// Restores the outer limit saved by pushLimit, so parsing continues with the
					// rest of this message after the packed payload.
					input.popLimit(limit);
					break;
				}
				case 192: {
					CommandGrowth = input.readInt32();
					break;
				}
				case 200: {
					AttackGrowth = input.readInt32();
					break;
				}
				case 208: {
					DefenseGrowth = input.readInt32();
					break;
				}
				case 216: {
					PolityGrowth = input.readInt32();
					break;
				}
				case 226: {
					Owner = input.readString();
					break;
				}
				case 234: {
					Captor = input.readString();
					break;
				}
				case 240: {
					IsDead = input.readInt32();
					break;
				}
				case 248: {
					AutoReleaseTime = input.readInt32();
					break;
				}
				// Tag 258 is field 32, length-delimited, with a two-byte tag. general_feature
				// elements are appended the same way as equipment.
				case 258: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
							input, 258);
					int i = Feature == null ? 0 : Feature.length;
					general_feature[] newArray = new general_feature[i
							+ arrayLength];
					if (i != 0) {
						System.arraycopy(Feature, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new general_feature();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new general_feature();
					input.readMessage(newArray[i]);
					Feature = newArray;
					break;
				}
				case 264: {
					NewStar = input.readInt32();
					break;
				}
				case 272: {
					StarStep = input.readInt32();
					break;
				}
				}
			}
		}

		public static general parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new general(), data);
		}

		public static general parseFrom(CodedInputByteBufferNano input)
				throws IOException {
			return new general().mergeFrom(input);
		}
	}

  /**
   * Message of seventeen 32-bit counters, all encoded as uint32 and each omitted while zero, so a
   * cleared instance serializes to zero bytes. It is embedded in user_summary as field 19.
   */
  public static final class statistical_data extends MessageNano
  {
    private static volatile statistical_data[] _emptyArray;
    public int AttackLose;
    public int AttackWin;
    public int BattleLose;
    public int BattleWin;
    public int DefendLose;
    public int DefendWin;
    public int GeneralKilled;
    public int HealSoldier;
    public int KillBoss;
    public int KillGeneral;
    public int KillMonster;
    public int KillSoldier;
    public int LoseSoldier;
    public int Prisoner;
    public int Ruins;
    public int Scout;
    public int WinPercentage;

    public statistical_data()
    {
      clear();
    }

    public static statistical_data[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new statistical_data[0];
        }
      return _emptyArray;
    }

    public static statistical_data parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new statistical_data().mergeFrom(input);
    }

    public static statistical_data parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new statistical_data(), data);
    }

    public statistical_data clear()
    {
      this.BattleWin = 0;
      this.BattleLose = 0;
      this.AttackWin = 0;
      this.AttackLose = 0;
      this.DefendWin = 0;
      this.DefendLose = 0;
      this.WinPercentage = 0;
      this.KillSoldier = 0;
      this.LoseSoldier = 0;
      this.HealSoldier = 0;
      this.Scout = 0;
      this.Prisoner = 0;
      this.Ruins = 0;
      this.KillMonster = 0;
      this.KillBoss = 0;
      this.KillGeneral = 0;
      this.GeneralKilled = 0;
      this.cachedSize = -1;
      return this;
    }

    protected int computeSerializedSize()
    {
      // Every counter is sized as uint32. A negative int, whose top bit is set, costs 5 data bytes
      // rather than the 10 an int32 encoding would take.
      int size = super.computeSerializedSize();
      if (this.BattleWin != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.BattleWin);
      if (this.BattleLose != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.BattleLose);
      if (this.AttackWin != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.AttackWin);
      if (this.AttackLose != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.AttackLose);
      if (this.DefendWin != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(5, this.DefendWin);
      if (this.DefendLose != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(6, this.DefendLose);
      if (this.WinPercentage != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(7, this.WinPercentage);
      if (this.KillSoldier != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(8, this.KillSoldier);
      if (this.LoseSoldier != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(9, this.LoseSoldier);
      if (this.HealSoldier != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(10, this.HealSoldier);
      if (this.Scout != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(11, this.Scout);
      if (this.Prisoner != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(12, this.Prisoner);
      if (this.Ruins != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(13, this.Ruins);
      if (this.KillMonster != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(14, this.KillMonster);
      if (this.KillBoss != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(15, this.KillBoss);
      if (this.KillGeneral != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(16, this.KillGeneral);
      if (this.GeneralKilled != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(17, this.GeneralKilled);
      return size;
    }

    public statistical_data mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        // Tags 8 to 136 in steps of 8 are fields 1 to 17 as varints. Tag 128 and above take two
        // bytes on the wire.
        int tag = input.readTag();
        switch (tag)
        {
        default:
          if (WireFormatNano.parseUnknownField(input, tag))
            break;
          // an unparsable unknown field ends the message
        case 0:
          return this;
        case 8:
          this.BattleWin = input.readUInt32();
          break;
        case 16:
          this.BattleLose = input.readUInt32();
          break;
        case 24:
          this.AttackWin = input.readUInt32();
          break;
        case 32:
          this.AttackLose = input.readUInt32();
          break;
        case 40:
          this.DefendWin = input.readUInt32();
          break;
        case 48:
          this.DefendLose = input.readUInt32();
          break;
        case 56:
          this.WinPercentage = input.readUInt32();
          break;
        case 64:
          this.KillSoldier = input.readUInt32();
          break;
        case 72:
          this.LoseSoldier = input.readUInt32();
          break;
        case 80:
          this.HealSoldier = input.readUInt32();
          break;
        case 88:
          this.Scout = input.readUInt32();
          break;
        case 96:
          this.Prisoner = input.readUInt32();
          break;
        case 104:
          this.Ruins = input.readUInt32();
          break;
        case 112:
          this.KillMonster = input.readUInt32();
          break;
        case 120:
          this.KillBoss = input.readUInt32();
          break;
        case 128:
          this.KillGeneral = input.readUInt32();
          break;
        // As the last label it needs no break: control leaves the switch and the loop reads the
        // next tag.
        case 136:
          this.GeneralKilled = input.readUInt32();
        }
      }
    }

    /**
     * Writes counters 1 to 17 in ascending order, with the same zero tests as
     * computeSerializedSize.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.BattleWin != 0)
        output.writeUInt32(1, this.BattleWin);
      if (this.BattleLose != 0)
        output.writeUInt32(2, this.BattleLose);
      if (this.AttackWin != 0)
        output.writeUInt32(3, this.AttackWin);
      if (this.AttackLose != 0)
        output.writeUInt32(4, this.AttackLose);
      if (this.DefendWin != 0)
        output.writeUInt32(5, this.DefendWin);
      if (this.DefendLose != 0)
        output.writeUInt32(6, this.DefendLose);
      if (this.WinPercentage != 0)
        output.writeUInt32(7, this.WinPercentage);
      if (this.KillSoldier != 0)
        output.writeUInt32(8, this.KillSoldier);
      if (this.LoseSoldier != 0)
        output.writeUInt32(9, this.LoseSoldier);
      if (this.HealSoldier != 0)
        output.writeUInt32(10, this.HealSoldier);
      if (this.Scout != 0)
        output.writeUInt32(11, this.Scout);
      if (this.Prisoner != 0)
        output.writeUInt32(12, this.Prisoner);
      if (this.Ruins != 0)
        output.writeUInt32(13, this.Ruins);
      if (this.KillMonster != 0)
        output.writeUInt32(14, this.KillMonster);
      if (this.KillBoss != 0)
        output.writeUInt32(15, this.KillBoss);
      if (this.KillGeneral != 0)
        output.writeUInt32(16, this.KillGeneral);
      if (this.GeneralKilled != 0)
        output.writeUInt32(17, this.GeneralKilled);
      super.writeTo(output);
    }
  }

  /**
   * Message with eighteen fields: id, names, avatar, slogan, join settings, member count, two
   * embedded guild_member records (Owner and Elector), language and status constants, a 64-bit
   * power, a repeated string list and timestamps. Fields 1 to 4 are always written; the rest are
   * skipped at their defaults.
   */
  public static final class guild_summary extends MessageNano
  {
    private static volatile guild_summary[] _emptyArray;
    public int Avatar;
    public int CreateTimestamp;
    public int ElectEndTime;
    /**
     * Elector and Owner use the guild_member message, named through Common. even though both types
     * are nested in the same interface.
     */
    public Common.guild_member Elector;
    public String Headline;
    public int Id;
    public int JoinLimit;
    public int JoinType;
    public int Lan;
    public String[] ListAuthTitle;
    public int MemberCnt;
    public String Name;
    public Common.guild_member Owner;
    public long Power;
    public int ServerId;
    public String ShortName;
    public String Slogan;
    public int Status;

    public guild_summary()
    {
      clear();
    }

    public static guild_summary[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new guild_summary[0];
        }
      return _emptyArray;
    }

    public static guild_summary parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new guild_summary().mergeFrom(input);
    }

    public static guild_summary parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new guild_summary(), data);
    }

    public guild_summary clear()
    {
      this.Id = 0;
      this.Name = "";
      this.ShortName = "";
      this.Avatar = 0;
      this.Slogan = "";
      // The enum defaults are JoinType no_verify (1), Lan Afrikaans (0) and Status lol_normal (0).
      // Each is omitted exactly when it equals its default, so only non-default choices cost
      // bytes.
      this.JoinType = guild_join_type.no_verify;
      this.JoinLimit = 0;
      this.MemberCnt = 0;
      this.Owner = null;
      this.Lan = lan_type.Afrikaans;
      this.Power = 0L;
      this.Status = guild_status.lol_normal;
      this.ListAuthTitle = WireFormatNano.EMPTY_STRING_ARRAY;
      this.Elector = null;
      this.ElectEndTime = 0;
      this.Headline = "";
      this.ServerId = 0;
      this.CreateTimestamp = 0;
      this.cachedSize = -1;
      return this;
    }

    protected int computeSerializedSize()
    {
      // Fields 1 to 4 are counted unconditionally. Name and ShortName must be non-null because
      // their contents are measured, and each costs 2 bytes even when empty.
      int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeUInt32Size(1, this.Id) + CodedOutputByteBufferNano.computeStringSize(2, this.Name) + CodedOutputByteBufferNano.computeStringSize(3, this.ShortName) + CodedOutputByteBufferNano.computeInt32Size(4, this.Avatar);
      if (!this.Slogan.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(5, this.Slogan);
      if (this.JoinType != guild_join_type.no_verify)
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.JoinType);
      if (this.JoinLimit != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(7, this.JoinLimit);
      if (this.MemberCnt != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(8, this.MemberCnt);
      if (this.Owner != null)
        size += CodedOutputByteBufferNano.computeMessageSize(9, this.Owner);
      if (this.Lan != lan_type.Afrikaans)
        size += CodedOutputByteBufferNano.computeInt32Size(10, this.Lan);
      if (this.Power != 0L)
        size += CodedOutputByteBufferNano.computeInt64Size(11, this.Power);
      if (this.Status != guild_status.lol_normal)
        size += CodedOutputByteBufferNano.computeInt32Size(12, this.Status);
      if ((this.ListAuthTitle != null) && (this.ListAuthTitle.length > 0))
      {
        int dataSize = 0;
        int dataCount = 0;
        for (int i = 0; ; i++)
        {
          if (i >= this.ListAuthTitle.length)
            break;
          String element = this.ListAuthTitle[i];
          if (element != null)
          {
            dataCount++;
            dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
          }
        }
        // Worked example for ListAuthTitle {"ab", null, "cd"}: two strings are counted. dataSize
        // is (1 + 2) + (1 + 2) = 6, plus one tag byte each for field 13 (tag 106), for a total of
        // 8.
        size = size + dataSize + dataCount * 1;
      }
      if (this.Elector != null)
        size += CodedOutputByteBufferNano.computeMessageSize(14, this.Elector);
      if (this.ElectEndTime != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(15, this.ElectEndTime);
      if (!this.Headline.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(16, this.Headline);
      if (this.ServerId != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(17, this.ServerId);
      if (this.CreateTimestamp != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(18, this.CreateTimestamp);
      return size;
    }

    public guild_summary mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        default:
          if (WireFormatNano.parseUnknownField(input, tag))
            break;
          // an unparsable unknown field ends the message
        case 0:
          return this;
        case 8:
          this.Id = input.readUInt32();
          break;
        case 18:
          this.Name = input.readString();
          break;
        case 26:
          this.ShortName = input.readString();
          break;
        case 32:
          this.Avatar = input.readInt32();
          break;
        case 42:
          this.Slogan = input.readString();
          break;
        case 48:
          // Tag 48 is field 6. Only guild_join_type values 1 to 3 are stored; otherwise JoinType
          // is left unchanged.
          int joinType = input.readInt32();
          if ((joinType == guild_join_type.no_verify) || (joinType == guild_join_type.verify) || (joinType == guild_join_type.closed))
            this.JoinType = joinType;
          break;
        case 56:
          this.JoinLimit = input.readUInt32();
          break;
        case 64:
          this.MemberCnt = input.readUInt32();
          break;
        // Tag 74 is field 9, length-delimited. Owner is created if absent and merged into
        // otherwise.
        case 74:
          if (this.Owner == null)
            this.Owner = new Common.guild_member();
          input.readMessage(this.Owner);
          break;
        // Tag 80 is field 10. The inner switch puts default first with an explicit break, so an
        // unlisted language value is consumed and Lan stays unchanged, while values 0 to 45 fall
        // through to the assignment.
        case 80:
          int lan = input.readInt32();
          switch (lan)
          {
          default:
            break;
          case lan_type.Afrikaans:
          case lan_type.Arabic:
          case lan_type.Basque:
          case lan_type.Belarusian:
          case lan_type.Bulgarian:
          case lan_type.Catalan:
          case lan_type.Chinese:
          case lan_type.Czech:
          case lan_type.Danish:
          case lan_type.Dutch:
          case lan_type.English:
          case lan_type.Estonian:
          case lan_type.Faroese:
          case lan_type.Finnish:
          case lan_type.French:
          case lan_type.German:
          case lan_type.Greek:
          case lan_type.Hebrew:
          case lan_type.Hungarian:
          case lan_type.Icelandic:
          case lan_type.Indonesian:
          case lan_type.Italian:
          case lan_type.Japanese:
          case lan_type.Korean:
          case lan_type.Latvian:
          case lan_type.Lithuanian:
          case lan_type.Norwegian:
          case lan_type.Polish:
          case lan_type.Portuguese:
          case lan_type.Romanian:
          case lan_type.Russian:
          case lan_type.SerboCroatian:
          case lan_type.Slovak:
          case lan_type.Slovenian:
          case lan_type.Spanish:
          case lan_type.Swedish:
          case lan_type.Thai:
          case lan_type.Turkish:
          case lan_type.Ukrainian:
          case lan_type.Vietnamese:
          case lan_type.Cantonese:
          case lan_type.TaiWan:
          case lan_type.Unknown:
          case lan_type.ChineseICP:
          case lan_type.All:
          case lan_type.India:
            this.Lan = lan;
          }
          break;
        case 88:
          this.Power = input.readInt64();
          break;
        // Tag 96 is field 12. Status values 0 to 3 are stored; any other value is read and
        // dropped.
        case 96:
          int status = input.readInt32();
          if ((status == guild_status.lol_normal) || (status == guild_status.lol_longtime_offline) || (status == guild_status.log_dismiss) || (status == guild_status.lol_deleted))
            this.Status = status;
          break;
        // Tag 106 is field 13. Consecutive title strings are counted by
        // getRepeatedFieldArrayLength and appended after existing entries, so titles accumulate
        // across merges.
        case 106:
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 106);
          int pos = this.ListAuthTitle == null ? 0 : this.ListAuthTitle.length;
          String[] titles = new String[arrayLength + pos];
          if (pos != 0)
            System.arraycopy(this.ListAuthTitle, 0, titles, 0, pos);
          // Every string but the last is read with a following readTag, which consumes the next
          // identical tag; the last is read without one, so the outer loop's readTag sees the next
          // field. Example: one existing title plus two arriving gives titles a length of 3; slot
          // 1 is read with readTag and slot 2 without.
          while (pos < titles.length - 1)
          {
            titles[pos] = input.readString();
            input.readTag();
            pos++;
          }
          titles[pos] = input.readString();
          this.ListAuthTitle = titles;
          break;
        case 114:
          if (this.Elector == null)
            this.Elector = new Common.guild_member();
          input.readMessage(this.Elector);
          break;
        case 120:
          this.ElectEndTime = input.readUInt32();
          break;
        // Tag 130 is field 16, length-delimited. From field 16 onward the tags need two bytes.
        case 130:
          this.Headline = input.readString();
          break;
        case 136:
          this.ServerId = input.readInt32();
          break;
        // As the final label it has no break; control leaves the switch and the loop continues.
        case 144:
          this.CreateTimestamp = input.readUInt32();
        }
      }
    }

    /**
     * Writes fields 1 to 18 in order, the first four unconditionally. The guards must match
     * computeSerializedSize so that an embedding message's length prefix stays correct.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      output.writeUInt32(1, this.Id);
      output.writeString(2, this.Name);
      output.writeString(3, this.ShortName);
      output.writeInt32(4, this.Avatar);
      if (!this.Slogan.equals(""))
        output.writeString(5, this.Slogan);
      if (this.JoinType != guild_join_type.no_verify)
        output.writeInt32(6, this.JoinType);
      if (this.JoinLimit != 0)
        output.writeUInt32(7, this.JoinLimit);
      if (this.MemberCnt != 0)
        output.writeUInt32(8, this.MemberCnt);
      if (this.Owner != null)
        output.writeMessage(9, this.Owner);
      if (this.Lan != lan_type.Afrikaans)
        output.writeInt32(10, this.Lan);
      if (this.Power != 0L)
        output.writeInt64(11, this.Power);
      if (this.Status != guild_status.lol_normal)
        output.writeInt32(12, this.Status);
      if ((this.ListAuthTitle != null) && (this.ListAuthTitle.length > 0))
      {
        int i = 0;
        while (true)
        {
          if (i >= this.ListAuthTitle.length)
            break;
          String element = this.ListAuthTitle[i];
          if (element != null)
            output.writeString(13, element);
          i++;
        }
      }
      if (this.Elector != null)
        output.writeMessage(14, this.Elector);
      if (this.ElectEndTime != 0)
        output.writeUInt32(15, this.ElectEndTime);
      if (!this.Headline.equals(""))
        output.writeString(16, this.Headline);
      if (this.ServerId != 0)
        output.writeInt32(17, this.ServerId);
      if (this.CreateTimestamp != 0)
        output.writeUInt32(18, this.CreateTimestamp);
      super.writeTo(output);
    }
  }


    // 公会成员荣誉结构体
    final class guild_member_honour extends MessageNano {
        /**
         * Message of a user id and six counters, all uint32. UserId (field 1) is always written
         * and the rest only when non-zero, so a cleared instance serializes to 2 bytes.
         */
        private static volatile guild_member_honour[] _emptyArray;
        // 贡献
        public int DonateHonour;
        // 荣誉
        public int Honour;
        // 上周贡献榜
        public int LastweekDonateHonour;
        /**
         * Score is field 3 on the wire, between Honour and WeekHonour, despite where it is
         * declared.
         */
        public int Score;
        public int WeekDonateHonour;
        public int WeekHonour;
        // 成员id
        public int UserId;

        public guild_member_honour() {
            this.clear();
        }

        public static guild_member_honour[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new guild_member_honour[0];
                    }
                }
            }

            return _emptyArray;
        }

        public static guild_member_honour parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new guild_member_honour().mergeFrom(input);
        }

        public static guild_member_honour parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new guild_member_honour(), data);
        }

        /**
         * Resets all seven counters to zero. cachedSize -1 forces the size to be recomputed before
         * this message is next written.
         */
        public guild_member_honour clear() {
            this.UserId = 0;
            this.Honour = 0;
            this.Score = 0;
            this.WeekHonour = 0;
            this.DonateHonour = 0;
            this.WeekDonateHonour = 0;
            this.LastweekDonateHonour = 0;
            this.cachedSize = -1;
            return this;
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // UserId is counted even at 0 (2 bytes), matching the unconditional write in writeTo.
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.UserId);
            if (this.Honour != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.Honour);
            }

            if (this.Score != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.Score);
            }

            if (this.WeekHonour != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.WeekHonour);
            }

            if (this.DonateHonour != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.DonateHonour);
            }

            if (this.WeekDonateHonour != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.WeekDonateHonour);
            }

            if (this.LastweekDonateHonour != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.LastweekDonateHonour);
            }

            return size;
        }

        /**
         * This is the same loop as the other parsers, with the zero-tag check outside the switch.
         * Tag 0 returns, known tags assign, and an unknown tag that cannot be skipped also
         * returns.
         */
        public guild_member_honour mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    switch (tag) {
                        // Tags 8 to 56 are fields 1 to 7 as varints. readUInt32 returns the raw 32
                        // bits, so values above Integer.MAX_VALUE come back negative.
                        case 8:
                            this.UserId = input.readUInt32();
                            break;
                        case 16:
                            this.Honour = input.readUInt32();
                            break;
                        case 24:
                            this.Score = input.readUInt32();
                            break;
                        case 32:
                            this.WeekHonour = input.readUInt32();
                            break;
                        case 40:
                            this.DonateHonour = input.readUInt32();
                            break;
                        case 48:
                            this.WeekDonateHonour = input.readUInt32();
                            break;
                        case 56:
                            this.LastweekDonateHonour = input.readUInt32();
                            break;
                        default:
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                    }
                } else {
                    return this;
                }
            }
        }

        /**
         * Writes UserId first and unconditionally, then fields 2 to 7 when non-zero, in the same
         * order and with the same tests as computeSerializedSize.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeUInt32(1, this.UserId);
            if (this.Honour != 0) {
                output.writeUInt32(2, this.Honour);
            }

            if (this.Score != 0) {
                output.writeUInt32(3, this.Score);
            }

            if (this.WeekHonour != 0) {
                output.writeUInt32(4, this.WeekHonour);
            }

            if (this.DonateHonour != 0) {
                output.writeUInt32(5, this.DonateHonour);
            }

            if (this.WeekDonateHonour != 0) {
                output.writeUInt32(6, this.WeekDonateHonour);
            }

            if (this.LastweekDonateHonour != 0) {
                output.writeUInt32(7, this.LastweekDonateHonour);
            }

            super.writeTo(output);
        }
    }

    // 公会成员结构体
    final class guild_member extends MessageNano {
        /**
         * Message of an embedded user_summary, an authority constant that is always written, six
         * uint32 counters omitted at zero, and an int64 join time omitted at zero. guild_summary
         * uses it for Owner and Elector.
         */
        private static volatile guild_member[] _emptyArray;
        // 权限
        public int Auth;
        // 贡献
        public int DonateHonour;
        // 荣誉
        public int Honour;
        // 加入公会的时间
        public long JoinGuildTime;
        // 上周贡献榜
        public int LastweekDonateHonour;
        public int Score;
        // 成员信息
        public user_summary Summary;
        public int WeekDonateHonour;
        public int WeekHonour;

        public guild_member() {
            this.clear();
        }

        public static guild_member[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new guild_member[0];
                    }
                }
            }

            return _emptyArray;
        }

        public static guild_member parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new guild_member().mergeFrom(input);
        }

        public static guild_member parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new guild_member(), data);
        }

        public guild_member clear() {
            this.Summary = null;
            // Auth defaults to R5, which is 1 in guild_mem_authority. Because Auth is always
            // written, even the default costs 2 bytes.
            this.Auth = guild_mem_authority.R5;
            this.Honour = 0;
            this.Score = 0;
            this.WeekHonour = 0;
            this.DonateHonour = 0;
            this.WeekDonateHonour = 0;
            this.LastweekDonateHonour = 0;
            this.JoinGuildTime = 0L;
            this.cachedSize = -1;
            return this;
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.Summary != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.Summary);
            }

            size += CodedOutputByteBufferNano.computeInt32Size(2, this.Auth);
            if (this.Honour != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.Honour);
            }

            if (this.Score != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.Score);
            }

            if (this.WeekHonour != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.WeekHonour);
            }

            if (this.DonateHonour != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.DonateHonour);
            }

            if (this.WeekDonateHonour != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.WeekDonateHonour);
            }

            if (this.LastweekDonateHonour != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, this.LastweekDonateHonour);
            }

            if (this.JoinGuildTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(9, this.JoinGuildTime);
            }

            return size;
        }

        public guild_member mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    switch (tag) {
                        // Tag 10 is field 1. An existing Summary is merged into rather than
                        // replaced.
                        case 10:
                            if (this.Summary == null) {
                                this.Summary = new user_summary();
                            }

                            input.readMessage(this.Summary);
                            break;
                        // Tag 16 is field 2. The labels cover R5 through R1, which are the values
                        // 1 to 5; with no default label, any other value leaves Auth at its prior
                        // value.
                        case 16:
                            int value = input.readInt32();
                            // values outside the known range are ignored
                            switch (value) {
                                case guild_mem_authority.R5:
                                case guild_mem_authority.R4:
                                case guild_mem_authority.R3:
                                case guild_mem_authority.R2:
                                case guild_mem_authority.R1:
                                    this.Auth = value;
                                    break;
                            }
                            break;
                        case 24:
                            this.Honour = input.readUInt32();
                            break;
                        case 32:
                            this.Score = input.readUInt32();
                            break;
                        case 40:
                            this.WeekHonour = input.readUInt32();
                            break;
                        case 48:
                            this.DonateHonour = input.readUInt32();
                            break;
                        case 56:
                            this.WeekDonateHonour = input.readUInt32();
                            break;
                        case 64:
                            this.LastweekDonateHonour = input.readUInt32();
                            break;
                        // Tag 72 is field 9, a varint read into a long. Negative values arrive as
                        // ten-byte varints and are stored unchanged.
                        case 72:
                            this.JoinGuildTime = input.readInt64();
                            break;
                        default:
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                    }
                } else {
                    return this;
                }
            }
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.Summary != null) {
                output.writeMessage(1, this.Summary);
            }

            output.writeInt32(2, this.Auth);
            if (this.Honour != 0) {
                output.writeUInt32(3, this.Honour);
            }

            if (this.Score != 0) {
                output.writeUInt32(4, this.Score);
            }

            if (this.WeekHonour != 0) {
                output.writeUInt32(5, this.WeekHonour);
            }

            if (this.DonateHonour != 0) {
                output.writeUInt32(6, this.DonateHonour);
            }

            if (this.WeekDonateHonour != 0) {
                output.writeUInt32(7, this.WeekDonateHonour);
            }

            if (this.LastweekDonateHonour != 0) {
                output.writeUInt32(8, this.LastweekDonateHonour);
            }

            if (this.JoinGuildTime != 0L) {
                output.writeInt64(9, this.JoinGuildTime);
            }

            super.writeTo(output);
        }
    }

    // 玩家资源信息
    final class resource_info extends MessageNano {
        /**
         * Message of six int64 amounts, each omitted while zero. Field numbers do not follow the
         * letter order of the names: ResB is field 1 and ResA field 2, then ResC, ResD, ResE and
         * Gem are fields 3 to 6.
         */
        private static volatile resource_info[] _emptyArray;
        // 钻石
        public long Gem;
        // 资源a
        public long ResA;
        // 资源b
        public long ResB;
        // 资源c
        public long ResC;
        // 资源d
        public long ResD;
        // 资源e
        public long ResE;

        public resource_info() {
            this.clear();
        }

        public static resource_info[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new resource_info[0];
                    }
                }
            }

            return _emptyArray;
        }

        public static resource_info parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new resource_info().mergeFrom(input);
        }

        public static resource_info parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new resource_info(), data);
        }

        public resource_info clear() {
            // Resets in field-number order, ResB first, matching the wire layout.
            this.ResB = 0L;
            this.ResA = 0L;
            this.ResC = 0L;
            this.ResD = 0L;
            this.ResE = 0L;
            this.Gem = 0L;
            this.cachedSize = -1;
            return this;
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each non-zero amount costs a one-byte tag plus its varint. An amount of 1000 needs
            // two data bytes (3 in total), while any negative amount takes ten (11 in total).
            if (this.ResB != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.ResB);
            }

            if (this.ResA != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.ResA);
            }

            if (this.ResC != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.ResC);
            }

            if (this.ResD != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.ResD);
            }

            if (this.ResE != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.ResE);
            }

            if (this.Gem != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.Gem);
            }

            return size;
        }

        public resource_info mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    switch (tag) {
                        // Tags 8 to 48 map to fields 1 to 6 in the order ResB, ResA, ResC, ResD,
                        // ResE, Gem, so tag 8 fills ResB, not ResA.
                        case 8:
                            this.ResB = input.readInt64();
                            break;
                        case 16:
                            this.ResA = input.readInt64();
                            break;
                        case 24:
                            this.ResC = input.readInt64();
                            break;
                        case 32:
                            this.ResD = input.readInt64();
                            break;
                        case 40:
                            this.ResE = input.readInt64();
                            break;
                        case 48:
                            this.Gem = input.readInt64();
                            break;
                        default:
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                    }
                } else {
                    return this;
                }
            }
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Write order again follows field numbers, so ResB comes before ResA in the output.
            if (this.ResB != 0L) {
                output.writeInt64(1, this.ResB);
            }

            if (this.ResA != 0L) {
                output.writeInt64(2, this.ResA);
            }

            if (this.ResC != 0L) {
                output.writeInt64(3, this.ResC);
            }

            if (this.ResD != 0L) {
                output.writeInt64(4, this.ResD);
            }

            if (this.ResE != 0L) {
                output.writeInt64(5, this.ResE);
            }

            if (this.Gem != 0L) {
                output.writeInt64(6, this.Gem);
            }

            super.writeTo(output);
        }
    }

    
    /**
     * Message with thirty-six fields: UserId, Avatar and Name, which are always written, then
     * levels, position, guild data, shield and fire values, language, title and job constants,
     * power, an embedded statistical_data, equipment and skin lists, and various counters and
     * timestamps, each skipped at its default. Several messages here embed it, so its size feeds
     * into theirs.
     */
    public final static class user_summary extends MessageNano {
        private static volatile user_summary[] _emptyArray;
        public long BlockTime;
        public int Favorite;
        public int Friend;
        public long CreateTime;
        public int FieldId;
        public int MiracleLevel;
        public int AvatarFrame;
        public int PlayoffScore;
        public int JobTitleType;
        public skin_data[] SkinData;
        public wear_equip[] Equips;
        public long Power;
        public int GuildAvatar;
        public int CastleFire;
        public int Title;
        public int Avatar;
        public int PeaceShield;
        public String AvatarUrl;
        public int ServerId;
        public int CastleLevel;
        public int Exp;
        public int Lan;
        public int Lastseen;
        public int Wx;
        public int Evony;
        public String Name;
        public int Vip;
        public String GuildBaseName;
        public String GuildName;
        public int Level;
        public int Wy;
        public int UserId;
        public int GuildId;
        public statistical_data StatisticalData;
        public int CrossServerId;
        public int CrossServerMatchId;
        
        /**
         * Shares one zero-length user_summary array across all callers, created under the library
         * lock on first use.
         */
        public static user_summary[] emptyArray() {
          if (_emptyArray == null) {
            synchronized (
                InternalNano.LAZY_INIT_LOCK) {
              if (_emptyArray == null) {
                _emptyArray = new user_summary[0];
              }
            }
          }
          return _emptyArray;
        }
        public user_summary() {
          clear();
        }
        public user_summary clear() {
          UserId = 0;
          Avatar = 0;
          Name = "";
          Vip = 0;
          // Level defaults to -1 and is omitted only at -1, so Level = 0 is written and an absent
          // field 5 reads back as -1.
          Level = -1;
          CastleLevel = 0;
          ServerId = 0;
          Wx = 0;
          Wy = 0;
          GuildId = 0;
          GuildBaseName = "";
          GuildAvatar = 0;
          CastleFire = 0;
          PeaceShield = 0;
          // Lan defaults to Afrikaans (0), Title to none (0) and JobTitleType to none_job (0).
          // Each is written only when it differs, so all three defaults are 0 on the wire.
          Lan = lan_type.Afrikaans;
          Lastseen = 0;
          Power = 0L;
          StatisticalData = null;
          Title = title_type.none;
          GuildName = "";
          AvatarUrl = "";
          Evony = 0;
          JobTitleType = king_castle_job_type.none_job;
          Equips = wear_equip.emptyArray();
          Exp=0;
          Favorite=0;
          Friend=0;
          BlockTime=0;
          SkinData=skin_data.emptyArray();
          CrossServerId=0;
          CrossServerMatchId=0;
          CreateTime=0;
          FieldId = 0;
          MiracleLevel = 0;
          AvatarFrame = 0;
          PlayoffScore=0;
          
          cachedSize = -1;
          return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
          // UserId, Avatar and Name are always written. Name must be non-null, and a cleared
          // instance costs 6 bytes from these three alone.
          output.writeUInt32(1, UserId);
          output.writeInt32(2, Avatar);
          output.writeString(3, Name);
          if (Vip != 0) {
            output.writeInt32(4, Vip);
          }
          if (Level != -1) {
            output.writeInt32(5, Level);
          }
          if (CastleLevel != 0) {
            output.writeInt32(6, CastleLevel);
          }
          if (ServerId != 0) {
            output.writeInt32(7, ServerId);
          }
          if (Wx != 0) {
            output.writeInt32(8, Wx);
          }
          if (Wy != 0) {
            output.writeInt32(9, Wy);
          }
          if (GuildId != 0) {
            output.writeUInt32(10, GuildId);
          }
          if (!GuildBaseName.equals("")) {
            output.writeString(11, GuildBaseName);
          }
          if (GuildAvatar != 0) {
            output.writeInt32(12, GuildAvatar);
          }
          if (CastleFire != 0) {
            output.writeUInt32(13, CastleFire);
          }
          if (PeaceShield != 0) {
            output.writeUInt32(14, PeaceShield);
          }
          if (Lan != lan_type.Afrikaans) {
            output.writeInt32(15, Lan);
          }
          if (Lastseen != 0) {
            output.writeUInt32(16, Lastseen);
          }
          // Power goes out as field 18 with an int64 encoding and arrives on read under tag 144.
          if (Power != 0L) {
            output.writeInt64(18, Power);
          }
          // StatisticalData is written with the size cached when it was last sized. An all-zero
          // statistical_data has no body but still costs 3 bytes here: a two-byte tag and a zero
          // length.
          if (StatisticalData != null) {
            output.writeMessage(19, StatisticalData);
          }
          if (Title != title_type.none) {
            output.writeInt32(20, Title);
          }
          if (!GuildName.equals("")) {
            output.writeString(21, GuildName);
          }
          if (!AvatarUrl.equals("")) {
            output.writeString(22, AvatarUrl);
          }
          if (Evony != 0) {
            output.writeInt32(23, Evony);
          }
          if (JobTitleType != king_castle_job_type.none_job) {
            output.writeInt32(24, JobTitleType);
          }
          // Equips (field 25) and SkinData (field 30) are written as one record per non-null
          // element; null slots are dropped.
          if (Equips != null && Equips.length > 0) {
              for (int i = 0; i < Equips.length; i++) {
                wear_equip element = Equips[i];
                if (element != null) {
                  output.writeMessage(25, element);
                }
              }
          }
          if (Exp != 0) {
            output.writeInt32(26, Exp);
          }
          if (Favorite != 0) {
            output.writeInt32(27, Favorite);
          }     
          if (Friend != 0) {
            output.writeInt32(28, Friend);
          }
          if (BlockTime != 0L) {
            output.writeInt64(29, BlockTime);
          }
          if (SkinData != null && SkinData.length > 0) {
              for (int i = 0; i < SkinData.length; i++) {
            	  skin_data element = SkinData[i];
                if (element != null) {
                  output.writeMessage(30, element);
                }
              }
          }
          if (CrossServerId != 0) {
            output.writeInt32(31, CrossServerId);
          }
          if (CrossServerMatchId != 0) {
            output.writeInt32(32, CrossServerMatchId);
          }
          if (CreateTime != 0L) {
            output.writeInt64(33, CreateTime);
          }
          if (FieldId != 0) {
              output.writeInt32(34, FieldId);
          }
          if (MiracleLevel != 0) {
              output.writeInt32(35, MiracleLevel);
          }
          if (AvatarFrame != 0) {
              output.writeInt32(36, AvatarFrame);
          }
          if (PlayoffScore != 0) {
            output.writeInt32(37, PlayoffScore);
          }
          super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
          // The terms follow writeTo one for one. The compute helpers count a two-byte tag for
          // field 16 and above, so renumbering a field across that boundary changes its size.
          int size = super.computeSerializedSize();
          size += CodedOutputByteBufferNano
              .computeUInt32Size(1, UserId);
          size += CodedOutputByteBufferNano
              .computeInt32Size(2, Avatar);
          size += CodedOutputByteBufferNano
              .computeStringSize(3, Name);
          if (Vip != 0) {
            size += CodedOutputByteBufferNano
              .computeInt32Size(4, Vip);
          }
          if (Level != -1) {
            size += CodedOutputByteBufferNano
              .computeInt32Size(5, Level);
          }
          if (CastleLevel != 0) {
            size += CodedOutputByteBufferNano
              .computeInt32Size(6, CastleLevel);
          }
          if (ServerId != 0) {
            size += CodedOutputByteBufferNano
              .computeInt32Size(7, ServerId);
          }
          if (Wx != 0) {
            size += CodedOutputByteBufferNano
              .computeInt32Size(8, Wx);
          }
          if (Wy != 0) {
            size += CodedOutputByteBufferNano
              .computeInt32Size(9, Wy);
          }
          if (GuildId != 0) {
            size += CodedOutputByteBufferNano
              .computeUInt32Size(10, GuildId);
          }
          if (!GuildBaseName.equals("")) {
            size += CodedOutputByteBufferNano
              .computeStringSize(11, GuildBaseName);
          }
          if (GuildAvatar != 0) {
            size += CodedOutputByteBufferNano
              .computeInt32Size(12, GuildAvatar);
          }
          if (CastleFire != 0) {
            size += CodedOutputByteBufferNano
              .computeUInt32Size(13, CastleFire);
          }
          if (PeaceShield != 0) {
            size += CodedOutputByteBufferNano
              .computeUInt32Size(14, PeaceShield);
          }
          if (Lan != lan_type.Afrikaans) {
            size += CodedOutputByteBufferNano
              .computeInt32Size(15, Lan);
          }
          if (Lastseen != 0) {
            size += CodedOutputByteBufferNano
              .computeUInt32Size(16, Lastseen);
          }
          if (Power != 0L) {
            size += CodedOutputByteBufferNano
              .computeInt64Size(18, Power);
          }
          if (StatisticalData != null) {
            size += CodedOutputByteBufferNano
              .computeMessageSize(19, StatisticalData);
          }
          if (Title != title_type.none) {
            size += CodedOutputByteBufferNano
              .computeInt32Size(20, Title);
          }
          if (!GuildName.equals("")) {
            size += CodedOutputByteBufferNano
              .computeStringSize(21, GuildName);
          }
          if (!AvatarUrl.equals("")) {
            size += CodedOutputByteBufferNano
              .computeStringSize(22, AvatarUrl);
          }
          if (Evony != 0) {
            size += CodedOutputByteBufferNano
              .computeInt32Size(23, Evony);
          }
          if (JobTitleType != king_castle_job_type.none_job) {
            size += CodedOutputByteBufferNano
              .computeInt32Size(24, JobTitleType);
          }
          if (Equips != null && Equips.length > 0) {
              for (int i = 0; i < Equips.length; i++) {
                wear_equip element = Equips[i];
                if (element != null) {
                  size += CodedOutputByteBufferNano
                    .computeMessageSize(25, element);
                }
              }
          }
          if (Exp != 0) {
        	  size += CodedOutputByteBufferNano
                .computeInt32Size(26, Exp);
          }
          if (Favorite != 0) {
        	  size += CodedOutputByteBufferNano
                .computeInt32Size(27, Favorite);
          }
          if (Friend != 0) {
        	  size += CodedOutputByteBufferNano
                .computeInt32Size(28, Friend);
          }
          if (BlockTime != 0L) {
        	  size += CodedOutputByteBufferNano
                .computeInt64Size(29, BlockTime);
          }
          if (SkinData != null && SkinData.length > 0) {
              for (int i = 0; i < SkinData.length; i++) {
            	  skin_data element = SkinData[i];
                if (element != null) {
                  size += CodedOutputByteBufferNano
                    .computeMessageSize(30, element);
                }
              }
          }
          if (CrossServerId != 0) {
              size += CodedOutputByteBufferNano
                .computeInt32Size(31, CrossServerId);
          }
          if (CrossServerMatchId != 0) {
              size += CodedOutputByteBufferNano
                .computeInt32Size(32, CrossServerMatchId);
          }
          if (CreateTime != 0L) {
              size += CodedOutputByteBufferNano
                .computeInt64Size(33, CreateTime);
          }
          
          if (FieldId != 0) {
              size += CodedOutputByteBufferNano
                .computeInt32Size(34, FieldId);
          }
          
          if (MiracleLevel != 0) {
              size += CodedOutputByteBufferNano
                .computeInt32Size(35, MiracleLevel);
          }
          
          if (AvatarFrame != 0) {
              size += CodedOutputByteBufferNano
                .computeInt32Size(36, AvatarFrame);
          }
          
          if (PlayoffScore != 0) {
              size += CodedOutputByteBufferNano
                .computeInt32Size(37, PlayoffScore);
          }
          
          return size;
        }
        @Override
        public user_summary mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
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
              // Tag 8 is field 1, read as uint32 into a signed int.
              case 8: {
                UserId = input.readUInt32();
                break;
              }
              case 16: {
                Avatar = input.readInt32();
                break;
              }
              case 26: {
                Name = input.readString();
                break;
              }
              case 32: {
                Vip = input.readInt32();
                break;
              }
              case 40: {
                Level = input.readInt32();
                break;
              }
              case 48: {
                CastleLevel = input.readInt32();
                break;
              }
              case 56: {
                ServerId = input.readInt32();
                break;
              }
              case 64: {
                Wx = input.readInt32();
                break;
              }
              case 72: {
                Wy = input.readInt32();
                break;
              }
              case 80: {
                GuildId = input.readUInt32();
                break;
              }
              case 90: {
                GuildBaseName = input.readString();
                break;
              }
              case 96: {
                GuildAvatar = input.readInt32();
                break;
              }
              case 104: {
                CastleFire = input.readUInt32();
                break;
              }
              case 112: {
                PeaceShield = input.readUInt32();
                break;
              }
              // Tag 120 is field 15. The 46 lan_type values 0 to 45 are stored; any other value is
              // consumed and ignored.
              case 120: {
                int value = input.readInt32();
                switch (value) {
                  case lan_type.Afrikaans:
                  case lan_type.Arabic:
                  case lan_type.Basque:
                  case lan_type.Belarusian:
                  case lan_type.Bulgarian:
                  case lan_type.Catalan:
                  case lan_type.Chinese:
                  case lan_type.Czech:
                  case lan_type.Danish:
                  case lan_type.Dutch:
                  case lan_type.English:
                  case lan_type.Estonian:
                  case lan_type.Faroese:
                  case lan_type.Finnish:
                  case lan_type.French:
                  case lan_type.German:
                  case lan_type.Greek:
                  case lan_type.Hebrew:
                  case lan_type.Hungarian:
                  case lan_type.Icelandic:
                  case lan_type.Indonesian:
                  case lan_type.Italian:
                  case lan_type.Japanese:
                  case lan_type.Korean:
                  case lan_type.Latvian:
                  case lan_type.Lithuanian:
                  case lan_type.Norwegian:
                  case lan_type.Polish:
                  case lan_type.Portuguese:
                  case lan_type.Romanian:
                  case lan_type.Russian:
                  case lan_type.SerboCroatian:
                  case lan_type.Slovak:
                  case lan_type.Slovenian:
                  case lan_type.Spanish:
                  case lan_type.Swedish:
                  case lan_type.Thai:
                  case lan_type.Turkish:
                  case lan_type.Ukrainian:
                  case lan_type.Vietnamese:
                  case lan_type.Cantonese:
                  case lan_type.TaiWan:
                  case lan_type.Unknown:
                  case lan_type.ChineseICP:
                  case lan_type.All:
                  case lan_type.India:
                    Lan = value;
                    break;
                }
                break;
              }
              // Tag 128 is field 16; from here on tags take two bytes on the wire.
              case 128: {
                Lastseen = input.readUInt32();
                break;
              }
              case 144: {
                Power = input.readInt64();
                break;
              }
              // Tag 154 is field 19. An existing StatisticalData is merged into, so counters
              // present in the new record overwrite and absent ones keep their earlier values.
              case 154: {
                if (StatisticalData == null) {
                    StatisticalData = new statistical_data();
                  }
                  input.readMessage(StatisticalData);
                break;
              }
              // Tag 160 is field 20. title_type values 0 to 6 are accepted; others are dropped.
              case 160: {
                int value = input.readInt32();
                switch (value) {
                  case title_type.none:
                  case title_type.knight:
                  case title_type.baron:
                  case title_type.viscount:
                  case title_type.earl:
                  case title_type.duke:
                  case title_type.royal_duke:
                    Title = value;
                    break;
                }
                break;
              }
              case 170: {
                GuildName = input.readString();
                break;
              }
              case 178: {
                AvatarUrl = input.readString();
                break;
              }
              case 184: {
                Evony = input.readInt32();
                break;
              }
              // Tag 192 is field 24. king_castle_job_type values 0 to 20 are accepted; others are
              // dropped, leaving JobTitleType as it was.
              case 192: {
                int value = input.readInt32();
                switch (value) {
                  case king_castle_job_type.none_job:
                  case king_castle_job_type.kingdom_job:
                  case king_castle_job_type.prince_job:
                  case king_castle_job_type.chancellor_job:
                  case king_castle_job_type.bodyguard_job:
                  case king_castle_job_type.scholar_job:
                  case king_castle_job_type.paymaster_job:
                  case king_castle_job_type.knight_job:
                  case king_castle_job_type.flamen:
                  case king_castle_job_type.craftsmanmaster_job:
                  case king_castle_job_type.vagrant_job:
                  case king_castle_job_type.prisoner_job:
                  case king_castle_job_type.traitor_job:
                  case king_castle_job_type.servant_job:
                  case king_castle_job_type.robbers_job:
                  case king_castle_job_type.miser_job:
                  case king_castle_job_type.fool_job:
                  case king_castle_job_type.glutton_job:
                  case king_castle_job_type.title_princess:
                  case king_castle_job_type.title_lady:
                  case king_castle_job_type.title_waiter:
                	JobTitleType = value;
                    break;
                }
                break;
              }
              // Tag 202 is field 25. wear_equip records are counted, appended after existing
              // equipment, and each read within its own length limit.
              case 202: {
                int arrayLength = WireFormatNano
                    .getRepeatedFieldArrayLength(input, 202);
                int i = Equips == null ? 0 : Equips.length;
                wear_equip[] newArray =
                    new wear_equip[i + arrayLength];
                if (i != 0) {
                  java.lang.System.arraycopy(Equips, 0, newArray, 0, i);
                }
                for (; i < newArray.length - 1; i++) {
                  newArray[i] = new wear_equip();
                  input.readMessage(newArray[i]);
                  input.readTag();
                }
                // Last one without readTag.
                newArray[i] = new wear_equip();
                input.readMessage(newArray[i]);
                Equips = newArray;
                break;
              }
              // Exp here is an int32 field, number 26, whereas general.Exp is an int64.
              case 208: {
                  Exp = input.readInt32();
                  break;
              }
              case 216: {
                  Favorite = input.readInt32();
                  break;
              }
              case 224: {
                  Friend = input.readInt32();
                  break;
              }
              case 232: {
                  BlockTime = input.readInt64();
                  break;
              }
              // Tag 242 is field 30. skin_data elements are appended the same way as equipment.
              case 242: {
                  int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 242);
                  int i = SkinData == null ? 0 : SkinData.length;
                  skin_data[] newArray = new skin_data[i + arrayLength];
                  if (i != 0) {
                      System.arraycopy(SkinData, 0, newArray, 0, i);
                  }
                  for (; i < newArray.length - 1; i++) {
                	  newArray[i] = new skin_data();
                      input.readMessage(newArray[i]);
                      input.readTag();
                  }
                  newArray[i] = new skin_data();
                  input.readMessage(newArray[i]);
                  SkinData = newArray;
                  break;
              }
              case 248: {
                  CrossServerId = input.readInt32();
                  break;
              }
              case 256: {
            	  CrossServerMatchId = input.readInt32();
                  break;
              }
              case 264: {
            	  CreateTime = input.readInt64();
                  break;
              }
              case 272: {
                  FieldId = input.readInt32();
                  break;
              } 
              case 280: {
                  MiracleLevel = input.readInt32();
                  break;
              } 
              case 288: {
                  AvatarFrame = input.readInt32();
                  break;
              } 
              // Tag 296 is field 37, the highest number read here. Any larger field number falls
              // to default and is skipped.
              case 296: {
            	  PlayoffScore = input.readInt32();
                  break;
              }
            }
          }
        }
        /**
         * Reads from the stream's position to its end or current limit. An embedded user_summary
         * is instead read through readMessage, which sets that limit from the length prefix.
         */
        public static user_summary parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
          return new user_summary()
              .mergeFrom(input);
        }
        public static user_summary parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
          return MessageNano.mergeFrom(new user_summary(), data);
        }
      }

    /**
     * Int constants 0 to 2. As interface fields they are implicitly public static final and can
     * serve as switch labels.
     */
    interface sub_city_policy
    {
        int balance  =  0   ;                             //平衡
        int military =  1   ;                             //尚武
        int economic =  2   ;

    }
    /**
     * Four int constants numbered 1 to 4, one per general stat.
     */
    interface general_property_type
    {
        int general_command =   1;                     //将领统帅属性
        int general_attack  =   2;                    //将领攻击属性
        int general_defense =   3;                     //将领防御属性
        int general_polity  =   4;                     //将领政治属性
    }
    /**
     * Values 1 to 5. general.mergeFrom accepts exactly these five for Quality, and general.clear()
     * uses white_general (1) as the default.
     */
    interface general_quality_type
    {
        int white_general   =   1;                     //白将
        int green_general   =   2;                     //青将
        int blue_general    =   3;                     //蓝将
        int purple_general  =   4;                    //紫将
        int gold_general    =   5;                  //金将
    }
    /**
     * Values 0 to 20, used by user_summary.JobTitleType and kingdom_title.Title. Both parsers list
     * all twenty-one as accepted labels, so a new value needs a label in each.
     */
    interface king_castle_job_type
    {
        int none_job        =     0 ;                   //空职位
        int kingdom_job     =     1  ;                  //国王
        int prince_job      =     2  ;                  //太子
        int chancellor_job  =     3  ;                  //丞相
        int bodyguard_job   =     4  ;                  //侍卫
        int scholar_job     =     5  ;                  //国师
        int paymaster_job   =     6  ;
        int knight_job      =     7  ;                  //宿卫
        int flamen          =     8  ;
        int craftsmanmaster_job =   9 ;                  //都匠
        int vagrant_job     =     10 ;                  //游民
        int prisoner_job    =     11 ;                  //囚犯
        int traitor_job     =     12 ;                  //叛徒
        int servant_job     =     13;                   //女仆
        int robbers_job     =     14;
        int miser_job       =     15;
        int fool_job        =     16;
        int glutton_job     =     17;
        int title_princess  =     18;
        int title_lady      =     19;
        int title_waiter    =     20;
    }
    /**
     * Six constants numbered 0 to 5.
     */
    interface guild_building_type
    {
        int guild_building_castle = 0; //城池
        int guild_building_farm   = 1; //农田
        int guild_building_wood   = 2; //伐木场
        int guild_building_stone  = 3; //采石场
        int guild_building_iron   = 4; //炼铁厂
        int guild_building_storage = 5; //仓库
    }

    /**
     * Four constants numbered 1 to 4.
     */
    interface farm_type
    {
        int farm_food   = 1;
        int farm_wood   = 2;
        int farm_stone  = 3;
        int farm_iron   = 4;
    }
    
    /**
     * Four status constants numbered 0 to 3.
     */
    interface guild_building_status
    {
        int guild_building_undone  = 0;
        int guild_building_done    = 1;
        int guild_building_reclaim = 2;
        int guild_building_upgrade = 3;
    }

    /**
     * Seven constants numbered 0 to 6.
     */
    interface rank_type
    {
        int active_stage      = 0 ;//活动阶段排行
        int active_total      = 1;
        int ghost_guild       = 2;
        int ghost_player      = 3;
        int world_boss        = 4;//世界boss
        int world_boss_guild  = 5;//军团世界boss
        int cross_active_total = 6;//跨服积分排行
    }



    /**
     * Values 13 to 19, numerically equal to the battlefield_* constants in mapinfo_type, so the
     * same int compares equal against either group. battlefield_building_info.mergeFrom accepts
     * exactly these seven.
     */
    interface battlefield_building_type
    {
        int battlefield_building__hospital      = 13;
        int battlefield_building__blessing      = 14;
        int battlefield_building__middle_city   = 15;
        int battlefield_building__cavalier      = 16;
        int battlefield_building__teleporter    = 17;
        int battlefield_building__crystal       = 18;
        int battlefield_building__tower         = 19;
    }

    /**
     * Values 1 to 4, accepted by battle_record_info. attack_success (1) is that message's default
     * and is never written.
     */
    interface battlefield_record_type
    {
        int attack_success = 1;
        int attack_faild = 2;
        int support = 3;
        int occupy = 4;        //占领中
    }

    /**
     * Codes 0 to 5, with no_error as 0.
     */
    interface error_code{
        int no_error                    = 0;//没有错误
        int items_not_enough            = 1;//道具不足
        int soldier_type_not_match      = 2;//兵种不匹配
        int soldiers_not_enough         = 3;//士兵不足
        int resource_not_enough         = 4;//资源不足
        int stamina_not_enough          = 5;//体力不足
    }
    /* troop start */
    final class troop extends MessageNano {
        /**
         * Shared zero-length troop array. troop holds two int32 fields, both always written, so a
         * cleared instance serializes to 4 bytes.
         */
        private static volatile troop[] _emptyArray;
        public static troop[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new troop[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional int32 TypeId = 1;
        public int TypeId;

        // optional int32 Num = 2;
        public int Num;

        public troop() {
            clear();
        }

        public troop clear() {
            TypeId = 0;
            Num = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            output.writeInt32(1, this.TypeId);
            output.writeInt32(2, this.Num);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano
                    .computeInt32Size(1, this.TypeId);
            size += CodedOutputByteBufferNano
                    .computeInt32Size(2, this.Num);
            return size;
        }

        @Override
        public troop mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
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
                    // Tags 8 and 16 are fields 1 and 2, stored as read.
                    case 8: {
                        this.TypeId = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.Num = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static troop parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new troop(), data);
        }

        public static troop parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new troop().mergeFrom(input);
        }
    }
    /* troop end */

    /* hero_equip start */
    final class hero_equip extends MessageNano {
        /**
         * Shared zero-length array for hero_equip, a message of Index (uint32, always written),
         * ItemId (int32, always written) and Exp (uint32, omitted at 0).
         */
        private static volatile hero_equip[] _emptyArray;
        public static hero_equip[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new hero_equip[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional uint32 Index = 1;
        public int Index;

        // optional int32 ItemId = 2;
        public int ItemId;

        // optional uint32 Exp = 3;
        public int Exp;

        public hero_equip() {
            clear();
        }

        public hero_equip clear() {
            Index = 0;
            ItemId = 0;
            Exp = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Index uses uint32 and ItemId int32, so for -1 they cost 5 and 10 data bytes
            // respectively.
            output.writeUInt32(1, this.Index);
            output.writeInt32(2, this.ItemId);
            if (this.Exp != 0) {
                output.writeUInt32(3, this.Exp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano
                    .computeUInt32Size(1, this.Index);
            size += CodedOutputByteBufferNano
                    .computeInt32Size(2, this.ItemId);
            if (this.Exp != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(3, this.Exp);
            }
            return size;
        }

        @Override
        public hero_equip mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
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
                    // Tags 8, 16 and 24 are fields 1 to 3. Index and Exp come back as raw 32-bit
                    // values in signed ints.
                    case 8: {
                        this.Index = input.readUInt32();
                        break;
                    }
                    case 16: {
                        this.ItemId = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.Exp = input.readUInt32();
                        break;
                    }
                }
            }
        }

        public static hero_equip parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new hero_equip(), data);
        }

        public static hero_equip parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new hero_equip().mergeFrom(input);
        }
    }
    /* hero_equip end */

    /* wear_equip start */
    final class wear_equip extends MessageNano {
        /**
         * Shared zero-length array for wear_equip. That message holds a position constant and an
         * item id, both always written, two repeated refine_attribute lists (fields 3 and 5) and
         * an int64 Id omitted at 0. general and user_summary use it for Equips.
         */
        private static volatile wear_equip[] _emptyArray;
        public static wear_equip[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new wear_equip[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional int32 Pos = 1;
        public int Pos;

        // optional int32 ItemId = 2;
        public int ItemId;

        // repeated .common.refine_attribute RefineAttribute = 3;
        public refine_attribute[] RefineAttribute;

        // optional int64 Id = 4;
        public long Id;

        // repeated .common.refine_attribute PendingRefineAttribute = 5;
        public refine_attribute[] PendingRefineAttribute;

        public wear_equip() {
            clear();
        }

        public wear_equip clear() {
            // Pos defaults to head (1). It is written unconditionally, so the default costs 2
            // bytes.
            Pos = wear_position.head;
            ItemId = 0;
            RefineAttribute = refine_attribute.emptyArray();
            Id = 0L;
            PendingRefineAttribute = refine_attribute.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            output.writeInt32(1, this.Pos);
            output.writeInt32(2, this.ItemId);
            // RefineAttribute and PendingRefineAttribute are written independently, each element
            // as its own length-delimited record. Null elements are dropped.
            if (this.RefineAttribute != null && this.RefineAttribute.length > 0) {
                for (int i = 0; i < this.RefineAttribute.length; i++) {
                    refine_attribute element = this.RefineAttribute[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (this.Id != 0L) {
                output.writeInt64(4, this.Id);
            }
            if (this.PendingRefineAttribute != null && this.PendingRefineAttribute.length > 0) {
                for (int i = 0; i < this.PendingRefineAttribute.length; i++) {
                    refine_attribute element = this.PendingRefineAttribute[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano
                    .computeInt32Size(1, this.Pos);
            size += CodedOutputByteBufferNano
                    .computeInt32Size(2, this.ItemId);
            if (this.RefineAttribute != null && this.RefineAttribute.length > 0) {
                for (int i = 0; i < this.RefineAttribute.length; i++) {
                    refine_attribute element = this.RefineAttribute[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(3, element);
                    }
                }
            }
            if (this.Id != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(4, this.Id);
            }
            if (this.PendingRefineAttribute != null && this.PendingRefineAttribute.length > 0) {
                for (int i = 0; i < this.PendingRefineAttribute.length; i++) {
                    refine_attribute element = this.PendingRefineAttribute[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(5, element);
                    }
                }
            }
            return size;
        }

        @Override
        public wear_equip mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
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
                    // Tag 8 is field 1. The seven labels accept 1 to 6 and 9, so 7, 8 or any other
                    // value is consumed and ignored, leaving Pos as it was.
                    case 8: {
                        int value = input.readInt32();
                        switch (value) {
                            case wear_position.head:
                            case wear_position.cloth:
                            case wear_position.pant:
                            case wear_position.shoe:
                            case wear_position.ring:
                            case wear_position.weapon:
                            case wear_position.pet:
                                this.Pos = value;
                                break;
                        }
                        break;
                    }
                    case 16: {
                        this.ItemId = input.readInt32();
                        break;
                    }
                    // Tag 26 is field 3. refine_attribute records are counted, appended to the
                    // current list, and each read within its length limit.
                    case 26: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 26);
                        int i = this.RefineAttribute == null ? 0 : this.RefineAttribute.length;
                        refine_attribute[] newArray = new refine_attribute[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.RefineAttribute, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new refine_attribute();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new refine_attribute();
                        input.readMessage(newArray[i]);
                        this.RefineAttribute = newArray;
                        break;
                    }
                    case 32: {
                        this.Id = input.readInt64();
                        break;
                    }
                    // Tag 42 is field 5. The pending list is built by the same scheme and kept
                    // separate from the list under field 3.
                    case 42: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 42);
                        int i = this.PendingRefineAttribute == null ? 0 : this.PendingRefineAttribute.length;
                        refine_attribute[] newArray = new refine_attribute[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.PendingRefineAttribute, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new refine_attribute();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new refine_attribute();
                        input.readMessage(newArray[i]);
                        this.PendingRefineAttribute = newArray;
                        break;
                    }
                }
            }
        }

        public static wear_equip parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new wear_equip(), data);
        }

        public static wear_equip parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new wear_equip().mergeFrom(input);
        }
    }
    /* wear_equip end */

    /* mapinfo start */
    final class mapinfo extends MessageNano {
        /**
         * Shared zero-length array for mapinfo. That message has twelve scalar fields: Type,
         * ServerId, Wx and Wy are always written and the other eight only when non-zero. OccupyId,
         * CastleFire, PeaceShield and OwnerId are encoded as uint32, and ResourceNum as int64.
         */
        private static volatile mapinfo[] _emptyArray;
        public static mapinfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new mapinfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional int32 Type = 1;
        public int Type;

        // optional int32 ServerId = 2;
        public int ServerId;

        // optional int32 Wx = 3;
        public int Wx;

        // optional int32 Wy = 4;
        public int Wy;

        // optional int32 Id = 5;
        public int Id;

        // optional int32 Level = 6;
        public int Level;

        // optional int32 Status = 7;
        public int Status;

        // optional uint32 OccupyId = 8;
        public int OccupyId;

        // optional int64 ResourceNum = 9;
        public long ResourceNum;

        // optional uint32 CastleFire = 10;
        public int CastleFire;

        // optional uint32 PeaceShield = 11;
        public int PeaceShield;

        // optional uint32 OwnerId = 12;
        public int OwnerId;

        public mapinfo() {
            clear();
        }

        public mapinfo clear() {
            Type = 0;
            ServerId = 0;
            Wx = 0;
            Wy = 0;
            Id = 0;
            Level = 0;
            Status = 0;
            OccupyId = 0;
            ResourceNum = 0L;
            CastleFire = 0;
            PeaceShield = 0;
            OwnerId = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // The four unconditional fields cost 8 bytes on a cleared instance.
            output.writeInt32(1, this.Type);
            output.writeInt32(2, this.ServerId);
            output.writeInt32(3, this.Wx);
            output.writeInt32(4, this.Wy);
            if (this.Id != 0) {
                output.writeInt32(5, this.Id);
            }
            if (this.Level != 0) {
                output.writeInt32(6, this.Level);
            }
            if (this.Status != 0) {
                output.writeInt32(7, this.Status);
            }
            if (this.OccupyId != 0) {
                output.writeUInt32(8, this.OccupyId);
            }
            if (this.ResourceNum != 0L) {
                output.writeInt64(9, this.ResourceNum);
            }
            if (this.CastleFire != 0) {
                output.writeUInt32(10, this.CastleFire);
            }
            if (this.PeaceShield != 0) {
                output.writeUInt32(11, this.PeaceShield);
            }
            if (this.OwnerId != 0) {
                output.writeUInt32(12, this.OwnerId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano
                    .computeInt32Size(1, this.Type);
            size += CodedOutputByteBufferNano
                    .computeInt32Size(2, this.ServerId);
            size += CodedOutputByteBufferNano
                    .computeInt32Size(3, this.Wx);
            size += CodedOutputByteBufferNano
                    .computeInt32Size(4, this.Wy);
            if (this.Id != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(5, this.Id);
            }
            if (this.Level != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(6, this.Level);
            }
            if (this.Status != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(7, this.Status);
            }
            if (this.OccupyId != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(8, this.OccupyId);
            }
            if (this.ResourceNum != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(9, this.ResourceNum);
            }
            if (this.CastleFire != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(10, this.CastleFire);
            }
            if (this.PeaceShield != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(11, this.PeaceShield);
            }
            if (this.OwnerId != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(12, this.OwnerId);
            }
            return size;
        }

        @Override
        public mapinfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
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
                        // Type is stored as read, with no check against mapinfo_type, unlike
                        // temple_building_info.Type.
                        this.Type = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.ServerId = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.Wx = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.Wy = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.Id = input.readInt32();
                        break;
                    }
                    case 48: {
                        this.Level = input.readInt32();
                        break;
                    }
                    case 56: {
                        this.Status = input.readInt32();
                        break;
                    }
                    // Tags 64, 80, 88 and 96 carry uint32 fields. readUInt32 returns the raw 32
                    // bits, so large values appear negative in these ints.
                    case 64: {
                        this.OccupyId = input.readUInt32();
                        break;
                    }
                    case 72: {
                        this.ResourceNum = input.readInt64();
                        break;
                    }
                    case 80: {
                        this.CastleFire = input.readUInt32();
                        break;
                    }
                    case 88: {
                        this.PeaceShield = input.readUInt32();
                        break;
                    }
                    case 96: {
                        this.OwnerId = input.readUInt32();
                        break;
                    }
                }
            }
        }

        public static mapinfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new mapinfo(), data);
        }

        public static mapinfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new mapinfo().mergeFrom(input);
        }
    }
    /* mapinfo end */

    /* kingdom_title start */
    final class kingdom_title extends MessageNano {
        /**
         * Shared zero-length array for kingdom_title, a message of a job constant that is always
         * written and an int64 time omitted at 0.
         */
        private static volatile kingdom_title[] _emptyArray;
        public static kingdom_title[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new kingdom_title[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional int32 Title = 1;
        public int Title;

        // optional int64 CdTime = 2;
        public long CdTime;

        public kingdom_title() {
            clear();
        }

        public kingdom_title clear() {
            // Title defaults to none_job (0) and is written even then, costing 2 bytes.
            Title = king_castle_job_type.none_job;
            CdTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            output.writeInt32(1, this.Title);
            if (this.CdTime != 0L) {
                output.writeInt64(2, this.CdTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano
                    .computeInt32Size(1, this.Title);
            if (this.CdTime != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(2, this.CdTime);
            }
            return size;
        }

        @Override
        public kingdom_title mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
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
                    // Tag 8 is field 1. king_castle_job_type values 0 to 20 are accepted; any
                    // other value leaves Title unchanged.
                    case 8: {
                        int value = input.readInt32();
                        switch (value) {
                            case king_castle_job_type.none_job:
                            case king_castle_job_type.kingdom_job:
                            case king_castle_job_type.prince_job:
                            case king_castle_job_type.chancellor_job:
                            case king_castle_job_type.bodyguard_job:
                            case king_castle_job_type.scholar_job:
                            case king_castle_job_type.paymaster_job:
                            case king_castle_job_type.knight_job:
                            case king_castle_job_type.flamen:
                            case king_castle_job_type.craftsmanmaster_job:
                            case king_castle_job_type.vagrant_job:
                            case king_castle_job_type.prisoner_job:
                            case king_castle_job_type.traitor_job:
                            case king_castle_job_type.servant_job:
                            case king_castle_job_type.robbers_job:
                            case king_castle_job_type.miser_job:
                            case king_castle_job_type.fool_job:
                            case king_castle_job_type.glutton_job:
                            case king_castle_job_type.title_princess:
                            case king_castle_job_type.title_lady:
                            case king_castle_job_type.title_waiter:
                                this.Title = value;
                                break;
                        }
                        break;
                    }
                    case 16: {
                        this.CdTime = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static kingdom_title parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new kingdom_title(), data);
        }

        public static kingdom_title parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new kingdom_title().mergeFrom(input);
        }
    }
    /* kingdom_title end */


	interface title_type {
		/**
		 * Values 0 to 6, accepted by user_summary for Title. none (0) is its default and is not
		 * written.
		 */
		int none = 0;
		int knight = 1;
		int baron = 2;
		int viscount = 3;
		int earl = 4;
		int duke = 5;
		int royal_duke = 6;
	}

	/**
	 * guild_summary stores only these four values, 0 to 3, for Status and omits lol_normal (0).
	 */
	interface guild_status {
		int lol_normal = 0;
		int lol_longtime_offline = 1;
		int log_dismiss = 2;
		int lol_deleted = 3;
	}

	/**
	 * The numbering runs opposite to the names: R1 is 5 and R5 is 1. guild_member.clear() uses R5,
	 * the value 1, as its default.
	 */
	interface guild_mem_authority {
		int R1 = 5;
		int R2 = 4;
		int R3 = 3;
		int R4 = 2;
		int R5 = 1;
	}

	/**
	 * Values 1 to 3. no_verify (1) is guild_summary's default and is omitted on output.
	 */
	interface guild_join_type {
		int no_verify = 1;
		int verify = 2;
		int closed = 3;
	}

	/**
	 * Forty-six codes, 0 to 45. user_summary, guild_summary and kindom_info accept every one of
	 * them; the first two default to Afrikaans (0), while kindom_info defaults to English (10).
	 */
	interface lan_type {
		int Afrikaans = 0;
		int Arabic = 1;
		int Basque = 2;
		int Belarusian = 3;
		int Bulgarian = 4;
		int Catalan = 5;
		int Chinese = 6;
		int Czech = 7;
		int Danish = 8;
		int Dutch = 9;
		int English = 10;
		int Estonian = 11;
		int Faroese = 12;
		int Finnish = 13;
		int French = 14;
		int German = 15;
		int Greek = 16;
		int Hebrew = 17;
		int Hungarian = 18;
		int Icelandic = 19;
		int Indonesian = 20;
		int Italian = 21;
		int Japanese = 22;
		int Korean = 23;
		int Latvian = 24;
		int Lithuanian = 25;
		int Norwegian = 26;
		int Polish = 27;
		int Portuguese = 28;
		int Romanian = 29;
		int Russian = 30;
		int SerboCroatian = 31;
		int Slovak = 32;
		int Slovenian = 33;
		int Spanish = 34;
		int Swedish = 35;
		int Thai = 36;
		int Turkish = 37;
		int Ukrainian = 38;
		int Vietnamese = 39;
		int Cantonese = 40;
		int TaiWan = 41;
		int Unknown = 42;
		int ChineseICP = 43;
		int All = 44;
		int India = 45;
	}

	/**
	 * Four constants with the values 0, 1, 3 and 4.
	 */
	interface help_type {
		int building = 0;
		int tech = 1;
		int equip = 3;
		int heal = 4;
	}

	/**
	 * Seven constants numbered 0 to 6.
	 */
	interface mail_type {
		int system = 0;
		int unsystem = 1;
		int report = 2;
		int reward = 3;
		int activity = 4;
		int fight = 5;
		int battlefield = 6;
	}

	/**
	 * Seventeen constants numbered 1 to 17.
	 */
	interface task_type {
		int new_building = 1;
		int upgrade_building = 2;
		int train_soldier = 3;
		int create_resource = 4;
		int equip_reap = 5;
		int kill_monsters = 6;
		int tech_research = 7;
		int use_tax = 8;
		int use_sacrifice = 9;
		int facebook_adv = 10;
		int building_nums = 11;
		int times_kill_monsters_gt = 12;
		int times_occupy_resource_gt = 13;
		int speed_create_resource = 14;
		int times_plunder_gt = 15;
		int begin_chat = 16;
		int begin_mail = 17;
	}

	/**
	 * Ten constants numbered 0 to 9.
	 */
	interface push_notification_type {
		int timer = 0;
		int battle = 1;
		int guild = 2;
		int guild_war = 3;
		int gift = 4;
		int enhance = 5;
		int social = 6;
		int event = 7;
		int king_gift = 8;     //国王特定通知
		int server_introduce = 9;  	//新服介绍
	}

	/**
	 * Six constants numbered 0 to 5.
	 */
	interface army_buff_type {
		int attack = 0;
		int defense = 1;
		int blood = 2;
		int range = 3;
		int speed = 4;
		int load = 5;
	}

	/**
	 * Three constants numbered 0 to 2.
	 */
	interface push_switch_type {
		int sound_and_text = 0;
		int only_text = 1;
		int close = 2;
	}

	/**
	 * Twenty-eight constants numbered 1 to 28.
	 */
	interface mtype {
		int system_mail = 1;
		int private_mail = 2;
		int guild_mail = 3;
		int gathering_report_mail = 4;
		int monster_report_mail = 5;
		int ruins_report_mail = 6;
		int scout_report_mail = 7;
		int detected_report_mail = 8;
		int attack_report_mail = 9;
		int defend_report_mail = 10;
		int garrison_report_mail = 11;
		int guild_invite_mail = 12;
		int guild_notify_mail = 13;
		int forge_notify_mail = 14;
		int kingdom_notify_mail = 15;
		int resource_give_mail = 16;
		int reward_mail = 17;
		int activity_mail = 18;
		int peace_shield_report_mail = 19;
		int king_mail = 20;
		int ghost_report_mail = 21;
		int activity_start_mail = 22;
		int field_scout_report_mail = 23;
		int field_detected_report_mail = 24;
		int field_attack_report_mail = 25;
		int field_defend_report_mail = 26;
		int catapult_report_mail = 27;
		int catapult_occupy_report_mail = 28;
	}

	/**
	 * Five constants numbered 1 to 5.
	 */
	interface forge_type {
		int make = 1;
		int upgrade = 2;
		int upstar = 3;
		int synthesis = 4;
		int update = 5;
	}

	/**
	 * Six constants numbered 0 to 5.
	 */
	interface item_category {
		int normal = 0;
		int speed_up = 1;
		int material = 2;
		int equipment = 3;
		int other = 4;
		int treasure = 5;
	}

	/**
	 * Values 1 to 18. resE is declared with value 10 between resD (4) and gold (5), so declaration
	 * order differs from numeric order.
	 */
	interface item_resource_type {
		int resA = 1;
		int resB = 2;
		int resC = 3;
		int resD = 4;
		int resE = 10;
		int gold = 5;
		int exp = 6;
		int stamina = 7;
		int vip_point = 8;
		int vip_expire = 9;
		int hero_exp = 11;
		int wheel_credits = 12;// 转盘积分
		int guild_credits = 13;
		int guild_honor = 14;
		int pet_exp = 15;
		int horn = 16; //喇叭
		int skin = 17;
		int avatar = 18;
	}

	/**
	 * Thirty-four constants numbered 1 to 34.
	 */
	interface march_type {
		int castle = 1;
		int monster = 2;
		int resource = 3;
		int field = 4;
		int ruins = 5;
		int garrison = 6;
		int reap_resource = 7;
		int ship = 8;
		int scout = 9;
		int return_castle = 10;
		int reinforcements = 11;
		int garrison_defend = 12;
		int union_war_wait = 13;
		int union_war_way = 14;
		int union_war = 15;
		int explore = 16;
		int sub_city = 17;
		int all_over = 18;
		int boss_war_wait = 19;
		int boss_war_way = 20;
		int boss_war = 21;
		int kingcastle = 22;
		int ghost = 23;
		int guild_city = 24;
		int garrison_guild = 25;
		int guild_resource = 26;
		int santa = 27;
		int guild_store = 28;
		int donate = 29;
		int getback_resource = 30;
		int battlefield_building = 31;
		int garrison_field = 32;
		int temple_building = 33;
		int garrison_temple = 34;
	}

	/**
	 * shoe (4) is declared before pant (3), and pet is 9. wear_equip accepts exactly these seven
	 * values for Pos.
	 */
	interface wear_position {
		int head = 1;
		int cloth = 2;
		int shoe = 4;
		int pant = 3;
		int ring = 5;
		int weapon = 6;
		int pet = 9;
	}

	/**
	 * Two constants, 1 and 2.
	 */
	interface wear_action_type {
		int wear_action_type_equip = 1;
		int wear_action_type_remove_equip = 2;
	}

	/**
	 * Twenty-nine values, 0 to 28, all accepted by temple_building_info for Type. Values 13 to 19
	 * equal the battlefield_building_type constants.
	 */
	interface mapinfo_type {
		int mapinfo_field = 0;
		int mapinfo_player = 1;
		int mapinfo_npc = 2;
		int mapinfo_farm = 3;
		int mapinfo_garrison = 4;
		int mapinfo_ruins = 5;
		int mapinfo_king_city = 6;
		int mapinfo_player_subcity = 7;
		int mapinfo_snowberg = 8;
		int mapinfo_guild_city = 9;
		int mapinfo_guild_store = 10;
		int mapinfo_guild_farm = 11;
		int mapinfo_boss = 12;
		int battlefield_hospital = 13;
		int battlefield_blessing = 14;
		int battlefield_middle_city = 15;
		int battlefield_cavalier = 16;
		int battlefield_teleporter = 17;
		int battlefield_crystal = 18;
		int battlefield_tower = 19;
		int mapinfo_triumph = 20;    //凯旋之神殿
		int mapinfo_temple_create = 21;
		int mapinfo_temple_bumper = 22;
		int mapinfo_temple_march = 23;
		int mapinfo_fane_catapult = 24;
		int mapinfo_fane_warrior = 25;
		int mapinfo_fane_wizard = 26;
		int mapinfo_guild_banner = 27;
		int mapinfo_famous_city = 28;

	}

	/**
	 * Three constants numbered 1 to 3.
	 */
	interface army_group_type {
		int group_type_soldier = 1;
		int group_type_trap = 2;
		int group_type_npc = 3;
	}

	/**
	 * Four constants numbered 0 to 3.
	 */
	interface battle_result {
		int victory = 0;
		int defeat = 1;
		int canceled = 2;
		int timeout = 3;
	}

	/**
	 * Two constants, with success as 0 and fail as 1.
	 */
	interface result {
		int success = 0;
		int fail = 1;
	}
}
