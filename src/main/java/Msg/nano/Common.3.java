package Msg.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface Common {

    /**
     * Message with fields 1 to 8. Wx, Wy and Type are always sent, and the rest only when not 0 or
     * null.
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
            // Double-checked lazy initialisation under the library's shared lock. volatile makes
            // the published array visible to other threads. All callers share this one zero-length
            // array.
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
            // Reads until end of input or an end-group tag. Fields absent from the input keep
            // their clear() defaults.
            return (new temple_building_info()).mergeFrom(input);
        }

        public static temple_building_info parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Merges into a fresh instance, so the result holds only what the bytes carry plus the
            // defaults from clear().
            return (temple_building_info) MessageNano.mergeFrom(new temple_building_info(), data);
        }

        public temple_building_info clear() {
            this.Wx = 0;
            this.Wy = 0;
            this.Type = 0;
            this.OccupyStartTime = 0;
            // null means field 5 is absent. The int fields after Type are sent only when nonzero,
            // so 0 and "not sent" read back the same.
            this.OccupyUser = null;
            this.OccupyTotalTime = 0;
            this.PointStartTime = 0;
            this.Point = 0;
            // -1 marks the cached size as stale, so the next size query recomputes it after fields
            // are reset.
            this.cachedSize = -1;
            return this;
        }

        /**
         * This must count exactly the bytes writeTo emits, with the same skip conditions per
         * field. A mismatch gives a wrong length prefix when this message is nested in another.
         */
        protected int computeSerializedSize() {
            // Wx, Wy and Type are always counted, even when 0, unlike the later fields. This must
            // stay in step with writeTo, which always writes them.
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
                // readTag returns 0 at end of input, which ends the loop through case 0. A tag is
                // field number << 3 | wire type. For example, 8 is field 1 as a varint, and 42 is
                // field 5 length-delimited.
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
                        // Only 0 to 28 are accepted. Any other value is dropped without error and
                        // Type keeps what it held before. It is not reset to 0.
                        int type = input.readInt32();
                        // Unknown enum values are ignored
                        switch(type) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                            case 16:
                            case 17:
                            case 18:
                            case 19:
                            case 20:
                            case 21:
                            case 22:
                            case 23:
                            case 24:
                            case 25:
                            case 26:
                            case 27:
                            case 28:
                                this.Type = type;
                        }
                        break;
                    case 32:
                        this.OccupyStartTime = input.readInt32();
                        break;
                    case 42:
                        // An existing OccupyUser is reused, so a second field 5 merges into it
                        // instead of replacing it.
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
                        // Unrecognised fields are skipped, not kept, so they are dropped on
                        // re-serialisation. A false return at an end-group tag ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // These three are written even when 0. A zero Wx still costs 2 bytes: tag 8 and value
            // 0.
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
     * Message with fields 1 to 22, written in ascending field order. Scalars are omitted when
     * equal to their default, and the repeated fields 12 and 20 append on merge.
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
            return (new kindom_info()).mergeFrom(input);
        }

        public static kindom_info parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (kindom_info) MessageNano.mergeFrom(new kindom_info(), data);
        }

        public kindom_info clear() {
            this.ProtectStartTime = 0;
            this.WarStartTime = 0;
            this.OccupyStartTime = 0;
            this.Occupier = null;
            this.King = null;
            this.KindomName = "";
            this.CountryCode = 0;
            // Lan defaults to 10, not 0. Both size and write skip Lan only when it equals 10, and
            // the receiver's clear() restores 10. Changing this default requires changing both
            // checks, or a reader with the old default sees another value.
            this.Lan = 10;
            this.ServerId = 0;
            this.KingTime = 0;
            this.KingdomLeftTroopNumLimit = 0;
            // The repeated fields start as the shared empty arrays, not null, so mergeFrom appends
            // starting at index 0.
            this.awards = King_award_record.emptyArray();
            // CastleId defaults to 1 under the same rule: 1 is never sent, and a reader's clear()
            // supplies it.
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

        /**
         * This must match writeTo field for field, including the default checks for Lan (10) and
         * CastleId (1).
         */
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

            // KindomName must not be null here or in writeTo, since equals is called on it.
            // clear() sets it to "".
            if (!this.KindomName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.KindomName);
            }

            if (this.CountryCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.CountryCode);
            }

            if (this.Lan != 10) {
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

            int index;
            King_award_record award;
            // Null elements are skipped. A round trip therefore drops them, and fewer awards read
            // back than the array held.
            if (this.awards != null && this.awards.length > 0) {
                for(index = 0; index < this.awards.length; ++index) {
                    award = this.awards[index];
                    if (award != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(12, award);
                    }
                }
            }

            if (this.CastleId != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, this.CastleId);
            }

            // ServerName has the same non-null rule as KindomName.
            if (!this.ServerName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.ServerName);
            }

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

            // Null temples are skipped here and in writeTo, so they do not survive a round trip.
            if (this.TempleBuildingInfo != null && this.TempleBuildingInfo.length > 0) {
                for(index = 0; index < this.TempleBuildingInfo.length; ++index) {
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
                        // Occupier and King reuse an existing instance, so repeated occurrences
                        // merge into one message.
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
                        // Only 0 to 45 are accepted. Any other value is dropped and Lan keeps its
                        // previous value, which is 10 after clear().
                        int lan = input.readInt32();
                        // Unknown enum values are ignored
                        switch(lan) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                            case 16:
                            case 17:
                            case 18:
                            case 19:
                            case 20:
                            case 21:
                            case 22:
                            case 23:
                            case 24:
                            case 25:
                            case 26:
                            case 27:
                            case 28:
                            case 29:
                            case 30:
                            case 31:
                            case 32:
                            case 33:
                            case 34:
                            case 35:
                            case 36:
                            case 37:
                            case 38:
                            case 39:
                            case 40:
                            case 41:
                            case 42:
                            case 43:
                            case 44:
                            case 45:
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
                    case 98:
                        // Counts the consecutive fields with tag 98 that follow, the current one
                        // included. Tag 98 is field 12 with wire type 2 (12 << 3 | 2 = 98).
                        int awardCount = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
                        // New elements go after those already held, so merging keeps earlier
                        // awards instead of replacing them.
                        int awardIndex = this.awards == null ? 0 : this.awards.length;
                        King_award_record[] newAwards = new King_award_record[awardCount + awardIndex];
                        if (awardIndex != 0) {
                            System.arraycopy(this.awards, 0, newAwards, 0, awardIndex);
                        }

                        // Reads every element but the last. After each one, readTag consumes the
                        // tag 98 of the next element, which getRepeatedFieldArrayLength has
                        // already counted. Example: 2 awards held and 3 consecutive on the wire
                        // give an array of 5. Indices 2 and 3 are read here and index 4 below.
                        for(; awardIndex < newAwards.length - 1; ++awardIndex) {
                            newAwards[awardIndex] = new King_award_record();
                            input.readMessage(newAwards[awardIndex]);
                            input.readTag();
                        }

                        // The last element is read without a following readTag, so the outer
                        // loop's readTag sees the tag of whatever field comes next.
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
                    case 120:
                        // The raw 64 bits go into a signed long. Values above Long.MAX_VALUE read
                        // back as negative, and a negative Point is written as a 10-byte varint.
                        this.Point = input.readUInt64();
                        break;
                    // Field 16 is the first whose tag (16 << 3 | 0 = 128) needs a two-byte varint.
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
                    case 162:
                        // Same scheme as awards. Tag 162 is field 20 with wire type 2 (20 << 3 | 2
                        // = 162).
                        int templeCount = WireFormatNano.getRepeatedFieldArrayLength(input, 162);
                        int templeIndex = this.TempleBuildingInfo == null ? 0 : this.TempleBuildingInfo.length;
                        temple_building_info[] newTemples = new temple_building_info[templeCount + templeIndex];
                        if (templeIndex != 0) {
                            System.arraycopy(this.TempleBuildingInfo, 0, newTemples, 0, templeIndex);
                        }

                        // All but the last temple are read here, each followed by readTag to
                        // consume the next element's tag 162.
                        for(; templeIndex < newTemples.length - 1; ++templeIndex) {
                            newTemples[templeIndex] = new temple_building_info();
                            input.readMessage(newTemples[templeIndex]);
                            input.readTag();
                        }

                        // The last temple is read without consuming a tag, leaving the next
                        // field's tag for the outer loop.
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
         * Field order and skip conditions here must mirror computeSerializedSize.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int index;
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

            if (this.Lan != 10) {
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
                for(index = 0; index < this.awards.length; ++index) {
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
                for(index = 0; index < this.TempleBuildingInfo.length; ++index) {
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
}
