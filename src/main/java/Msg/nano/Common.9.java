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
     * These are plain int constants, not an enum; nothing checks that a value sent or received is
     * one of them.
     */
    interface sub_city_policy
    {
        int balance  =  0   ;                             //平衡
        int military =  1   ;                             //尚武
        int economic =  2   ;

    }
    interface general_property_type
    {
        int general_command =   1;                     //将领统帅属性
        int general_attack  =   2;                    //将领攻击属性
        int general_defense =   3;                     //将领防御属性
        int general_polity  =   4;                     //将领政治属性
    }
    interface general_quality_type
    {
        int white_general   =   1;                     //白将
        int green_general   =   2;                     //青将
        int blue_general    =   3;                     //蓝将
        int purple_general  =   4;                    //紫将
        int gold_general    =   5;                  //金将
    }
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
    interface guild_building_type
    {
        /**
         * Castle is 0 here, while farm_type starts at 1; the two sets are numbered apart and are
         * not interchangeable.
         */
        int guild_building_castle = 0; //城池
        int guild_building_farm   = 1; //农田
        int guild_building_wood   = 2; //伐木场
        int guild_building_stone  = 3; //采石场
        int guild_building_iron   = 4; //炼铁厂
        int guild_building_storage = 5; //仓库
    }

    interface farm_type
    {
        int farm_food   = 1;
        int farm_wood   = 2;
        int farm_stone  = 3;
        int farm_iron   = 4;
    }
    
    interface guild_building_status
    {
        int guild_building_undone  = 0;
        int guild_building_done    = 1;
        int guild_building_reclaim = 2;
        int guild_building_upgrade = 3;
    }

    /**
     * Starts at 0, unlike most sets here; 0 is a valid rank type, not an unset marker.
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
     * Numbering starts at 13, not 0 or 1; the values are sent as plain ints and must not be
     * renumbered.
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

    interface battlefield_record_type
    {
        int attack_success = 1;
        int attack_faild = 2;
        int support = 3;
        int occupy = 4;        //占领中
    }

    interface error_code{
        /**
         * 0 means success, so a zeroed or defaulted code reads as no error.
         */
        int no_error                    = 0;//没有错误
        int items_not_enough            = 1;//道具不足
        int soldier_type_not_match      = 2;//兵种不匹配
        int soldiers_not_enough         = 3;//士兵不足
        int resource_not_enough         = 4;//资源不足
        int stamina_not_enough          = 5;//体力不足
    }
    /* troop start */
    final class troop extends MessageNano {
        private static volatile troop[] _emptyArray;
        /**
         * Double-checked lazy init: _emptyArray is volatile, so a thread that sees it non-null
         * also sees the finished array. A zero-length array has no elements to change, so one
         * instance serves every caller.
         */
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
            // -1 marks the cached size as stale, so the next size query runs computeSerializedSize
            // again instead of reusing an old value.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Both fields are written even when zero, so a zero here is sent rather than left
            // implicit.
            output.writeInt32(1, this.TypeId);
            output.writeInt32(2, this.Num);
            // The base part goes last here and is counted first in computeSerializedSize. Both
            // calls stay in place so the two methods remain paired.
            super.writeTo(output);
        }

        /**
         * Must apply exactly the same skip conditions as writeTo; if the two disagree, the
         * precomputed size no longer matches the bytes written. For example, with TypeId = 0 and
         * Num = 0 the size is 4: one tag byte and one value byte per field. A negative int32 is
         * sign-extended to a 10-byte varint, so Num = -1 alone costs 11 bytes.
         */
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
            // A scalar field seen more than once takes the last value read; fields absent from the
            // input keep what the object already held.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, which ends the merge normally.
                    case 0:
                        return this;
                    // parseUnknownField skips a field whose number is not handled here and returns
                    // false on an end-group tag, which ends this message. Skipped fields are not
                    // kept, so writing the message back drops them.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // 8 is field 1 as a varint (1 << 3 | 0), 16 is field 2. The tag number is the
                    // field number times 8 plus the wire type.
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

        /**
         * Throws InvalidProtocolBufferNanoException on malformed input; the bytes must hold one
         * whole message and nothing else.
         */
        public static troop parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new troop(), data);
        }

        /**
         * Reads until the end of the input or an end-group tag, so the caller must limit the input
         * to this message's bytes.
         */
        public static troop parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new troop().mergeFrom(input);
        }
    }
    /* troop end */

    /* hero_equip start */
    final class hero_equip extends MessageNano {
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
            // Index and Exp are uint32 held in a Java int: a value above 2147483647 shows up
            // negative here. For example 3000000000 reads back as -1294967296, and writeUInt32
            // sends the same bit pattern.
            output.writeUInt32(1, this.Index);
            output.writeInt32(2, this.ItemId);
            // Index and ItemId go out even when zero, but Exp only when non-zero;
            // computeSerializedSize must skip it under the same test.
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

        /**
         * Starts from the clear defaults, so Pos is 1 and the repeated arrays are empty but not
         * null.
         */
        public wear_equip() {
            clear();
        }

        /**
         * Resets every field to its default and returns this, so calls can be chained, as the
         * constructor does.
         */
        public wear_equip clear() {
            // The default is 1, not 0, and writeTo always sends field 1, so a fresh message goes
            // out with Pos 1.
            Pos = 1;
            ItemId = 0;
            // Repeated fields start as the shared empty array, not null, so callers can read
            // .length at once; writeTo and computeSerializedSize still accept null.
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
            // Null entries are skipped without error, both here and in computeSerializedSize, so
            // the sent list can be shorter than the array.
            if (this.RefineAttribute != null && this.RefineAttribute.length > 0) {
                for (int i = 0; i < this.RefineAttribute.length; i++) {
                    refine_attribute element = this.RefineAttribute[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            // Id goes out only when non-zero; a reader then sees 0 both for an unset Id and for Id
            // = 0.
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
                    // Only 1 to 6 and 9 are taken for Pos. Any other value is read and dropped, so
                    // Pos keeps its previous value, which is 1 after clear.
                    case 8: {
                        int value = input.readInt32();
                        switch (value) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 9:
                                this.Pos = value;
                                break;
                        }
                        break;
                    }
                    case 16: {
                        this.ItemId = input.readInt32();
                        break;
                    }
                    // Tag 26 is field 3 with wire type 2 (3 << 3 | 2), one length-delimited
                    // refine_attribute. The count covers this element and any that follow directly
                    // with the same tag, so they are read in one pass.
                    case 26: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 26);
                        // New elements are appended after any already held, so merging twice, or
                        // meeting the field in two runs, concatenates the lists rather than
                        // replacing them.
                        int i = this.RefineAttribute == null ? 0 : this.RefineAttribute.length;
                        refine_attribute[] newArray = new refine_attribute[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.RefineAttribute, 0, newArray, 0, i);
                        }
                        // Each element but the last is followed by a readTag that consumes the
                        // next tag 26 the count already saw. The last is read without one, so the
                        // outer loop's readTag gets whatever follows the run.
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
                    // Same pattern as field 3: tag 42 is field 5 with wire type 2 (5 << 3 | 2),
                    // appended to PendingRefineAttribute.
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
            // Fields 1 to 4 always go out; the rest are skipped at zero. Either way a reader whose
            // field starts at zero ends up with the same value.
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
                    case 64: {
                        // OccupyId, CastleFire, PeaceShield and OwnerId are uint32 in a Java int,
                        // so values of 2^31 and above appear negative on this side.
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
                    // 96 is field 12 as a varint (12 << 3 | 0).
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
            // 0 is none_job in king_castle_job_type, and writeTo always sends field 1, so a
            // cleared title goes out as 0.
            Title = 0;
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
                    // Only 0 to 20 are taken, the same range as the king_castle_job_type
                    // constants. Other values are read and dropped, and Title keeps its previous
                    // value.
                    case 8: {
                        int value = input.readInt32();
                        switch (value) {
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
}
