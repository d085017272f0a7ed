package Msg.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface Common {

    // 公会成员荣誉结构体
    final class guild_member_honour extends MessageNano {
        /**
         * A shared zero-length array, created once under the library lock. volatile lets the
         * double-checked null test in emptyArray see a fully built array.
         */
        private static volatile guild_member_honour[] _emptyArray;
        // 贡献
        public int DonateHonour;
        // 荣誉
        public int Honour;
        // 上周贡献榜
        public int LastweekDonateHonour;
        public int Score;
        public int WeekDonateHonour;
        public int WeekHonour;
        // 成员id
        public int UserId;

        /**
         * clear sets the defaults every new message starts from.
         */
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
            // Parses into a fresh instance, so fields absent from the input keep the defaults set
            // by clear.
            return (new guild_member_honour()).mergeFrom(input);
        }

        public static guild_member_honour parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Malformed or truncated bytes raise InvalidProtocolBufferNanoException instead of
            // returning a partial message.
            return MessageNano.mergeFrom(new guild_member_honour(), data);
        }

        public guild_member_honour clear() {
            this.UserId = 0;
            this.Honour = 0;
            this.Score = 0;
            this.WeekHonour = 0;
            this.DonateHonour = 0;
            this.WeekDonateHonour = 0;
            this.LastweekDonateHonour = 0;
            // -1 marks the cached serialized size as stale, so the next size query recomputes it
            // after the reset.
            this.cachedSize = -1;
            return this;
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // UserId is counted even when it is 0, unlike the other fields, so a zero id still
            // goes on the wire. writeTo follows the same rule, and the two methods must agree
            // because this size is cached and used to frame the message.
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
         * Merges input into this message: fields present in the input overwrite current values,
         * and absent ones keep theirs. Call clear first to reuse an instance for a new message.
         */
        public guild_member_honour mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    switch (tag) {
                        // Each tag is the field number shifted left three bits, with varint wire
                        // type 0 in the low bits. So 8 is field 1, 16 is field 2, and so on up to
                        // 56 for field 7. A field number changed in writeTo must be changed in its
                        // case here too.
                        case 8:
                            // A uint32 above 2147483647 lands in the Java int as a negative number
                            // and is written back with the same bits.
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
                            // Unknown fields are skipped, so a sender may add fields this reader
                            // does not know. False means an end-group tag, which ends this
                            // message.
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                    }
                } else {
                    // Tag 0 means the input is exhausted.
                    return this;
                }
            }
        }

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
            return (new guild_member()).mergeFrom(input);
        }

        public static guild_member parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new guild_member(), data);
        }

        public guild_member clear() {
            this.Summary = null;
            // Auth defaults to 1, not 0, and is always written, so a receiver sees 1 when the
            // sender never set it.
            this.Auth = 1;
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

            // Auth is sized even at its default. A negative value set by a caller would take ten
            // bytes as a sign-extended varint.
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

            // Only a nonzero JoinGuildTime is sent, so a reader cannot tell 0 from absent.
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
                        case 10:
                            // A repeated field 1 merges into the existing Summary instead of
                            // replacing it, following protobuf merge rules.
                            if (this.Summary == null) {
                                this.Summary = new user_summary();
                            }

                            input.readMessage(this.Summary);
                            break;
                        case 16:
                            // An Auth outside 1 to 5 is dropped, leaving whatever Auth held
                            // before. For a freshly cleared message that is 1.
                            int value = input.readInt32();
                            // values outside the known range are ignored
                            switch (value) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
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
            return (new resource_info()).mergeFrom(input);
        }

        public static resource_info parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new resource_info(), data);
        }

        public resource_info clear() {
            // Field numbers do not follow the names: ResB is field 1 and ResA is field 2. Keep the
            // numbers fixed so data written with them still reads back into the same fields.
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
            // Zero amounts are left out entirely. A negative amount costs ten bytes as a
            // sign-extended varint.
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
                        case 8:
                            // Tag 8 is field 1, which is ResB, and 16 is field 2, which is ResA.
                            // The order matches writeTo, not the field names.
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
}
