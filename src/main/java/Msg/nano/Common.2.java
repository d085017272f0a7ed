package Msg.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Groups message classes that share one wire pattern: each class clears to defaults in its
 * constructor, writes fields in field-number order, and must skip exactly the same fields in
 * writeTo and computeSerializedSize.
 */
public interface Common {

    /**
     * Six fields: Id is always sent; the four floats and Name are sent only when not at their
     * defaults.
     */
    public final class buff_info extends MessageNano {
        public int Id;
        public float ClientValue;
        public float ServerValue;
        public String Name;
        public float ClientFix;
        public float ServerFix;

        /**
         * volatile plus the second null check under the shared lock keep racing threads from
         * seeing a half-published array; a zero-length array has no elements, so one instance
         * serves every caller.
         */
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
            this.Name = "";
            this.ClientFix = 0.0F;
            this.ServerFix = 0.0F;
            // -1 marks the cached size as unknown so the next size query recomputes it; fields
            // changed after a size was cached are not reflected until then.
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Id is written even when zero, so a default message still costs 2 bytes for field 1
            // (tag byte plus a one-byte varint 0).
            output.writeInt32(1, this.Id);
            // The bits are compared rather than using ==, so -0.0f (bits differ from 0.0f) and NaN
            // are still written; only a positive zero is left off the wire.
            if(Float.floatToIntBits(this.ClientValue) != Float.floatToIntBits(0.0F)) {
                output.writeFloat(2, this.ClientValue);
            }

            if(Float.floatToIntBits(this.ServerValue) != Float.floatToIntBits(0.0F)) {
                output.writeFloat(3, this.ServerValue);
            }

            // Name must not be null here; equals is called on it directly and a null value throws
            // NullPointerException.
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

        /**
         * Must add up exactly the fields writeTo emits under the same conditions, or a buffer
         * sized from this count will be too small or too large.
         */
        protected int computeSerializedSize() {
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
         * Reads fields until end of input, overwriting scalars; fields absent from the input keep
         * their current values, so call clear() first when reusing an instance.
         */
        public buff_info mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                // Each tag packs (field number << 3) | wire type; 8 is field 1 varint, 21 is field
                // 2 fixed32 float (2<<3|5), 34 is field 4 length-delimited (4<<3|2).
                switch(tag) {
                    // readTag yields 0 at the end of the input or of the current length limit,
                    // which ends a normal parse.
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
                    default:
                        // Unrecognised tags are handed to parseUnknownField; a false return (an
                        // end-group tag) stops parsing with the fields read so far.
                        if(!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Starts from a fresh, cleared instance, so absent fields keep their defaults; malformed
         * bytes surface as InvalidProtocolBufferNanoException.
         */
        public static buff_info parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new buff_info(), data);
        }

        /**
         * Consumes the input until its end or current limit, so a caller reading one message from
         * a longer stream must set a limit first.
         */
        public static buff_info parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new buff_info()).mergeFrom(input);
        }
    }

    /**
     * User is an optional nested message; KingTime is always sent, CountryName only when
     * non-empty.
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
                // A null User writes nothing for field 1, and a parse with no field 1 leaves User
                // null, so readers must check for null.
                output.writeMessage(1, this.User);
            }
            // Sent even when zero, so a default king_info still serializes to 2 bytes.
            output.writeInt32(2, this.KingTime);
            if(!this.CountryName.equals("")) {
                output.writeString(3, this.CountryName);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if(this.User != null) {
                // Mirrors the null check in writeTo; counting a null User here would throw.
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
                    // Tag 10 is field 1 with length-delimited wire type (1<<3|2).
                    case 10:
                        // A repeated field 1 merges into the existing User instead of replacing
                        // it, so fields set by an earlier occurrence survive unless overwritten.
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
            return (new king_info()).mergeFrom(input);
        }
    }

    /**
     * All three fields are optional on the wire; a default record serializes to zero bytes.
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
            // Vip defaults to -1, not 0, and -1 is the value left off the wire, so an explicit 0
            // is still sent; a reader sees -1 when field 1 is absent.
            this.Vip = -1;
            this.Name = "";
            this.Item = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Skipping -1 matters for size: a negative int32 is sign-extended to a 10-byte varint,
            // so writing -1 would cost 11 bytes with its tag.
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
            return (new rotary_good_item_record()).mergeFrom(input);
        }
    }

    /**
     * TypeId and Status are always sent; EndTime and Duration only when non-zero, so a default
     * skin_data is 4 bytes.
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
            output.writeInt32(1, this.TypeId);
            output.writeInt32(2, this.Status);
            // Zero is treated as unset, so an EndTime of 0 cannot be told apart from an absent one
            // after parsing.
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
            return (new skin_data()).mergeFrom(input);
        }
    }

    /**
     * Id and Name are always sent, EquipID only when non-zero.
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
            // Unlike the other classes, an empty Name is still written, costing 2 bytes (tag plus
            // a zero length).
            output.writeString(2, this.Name);
            if(this.EquipID != 0) {
                output.writeInt32(3, this.EquipID);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.Id);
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
            return (new jwelset()).mergeFrom(input);
        }
    }

    /**
     * Every field is left off when at its default, so an all-default value serializes to zero
     * bytes.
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
            return (new favorite_coord_info()).mergeFrom(input);
        }
    }

    /**
     * Four floats with no default skipping: each takes a one-byte tag plus 4 bytes, so every
     * map_region is exactly 20 bytes.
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
                    // Tags 13, 21, 29 and 37 are fields 1 to 4 with the fixed32 wire type
                    // (n<<3|5); a float sent under any other wire type falls to the default
                    // branch.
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
            return (new map_region()).mergeFrom(input);
        }
    }

    /**
     * All four fields are always sent, including an empty ServerName and zero Points and Rank.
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
            // With all defaults this writes 8 bytes: three int32 fields of 2 bytes each and a
            // 2-byte empty string.
            output.writeInt32(1, this.Id);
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
            return (new cross_server_rank_Info()).mergeFrom(input);
        }
    }
}
