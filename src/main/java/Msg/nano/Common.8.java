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
     * Hand-written protobuf nano message. writeTo, computeSerializedSize and mergeFrom must agree
     * on field numbers, wire types and skip conditions. Each tag case is (field << 3) | wire type,
     * so field 25 as a length-delimited message is 25 * 8 + 2 = 202.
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
         * One shared zero-length array, created lazily under the library's init lock. The field is
         * volatile so the double-checked null test sees a fully built array.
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
        /**
         * Sets every field to its default. Those defaults are the values writeTo leaves out, so a
         * cleared message encodes only fields 1, 2 and 3.
         */
        public user_summary clear() {
          UserId = 0;
          Avatar = 0;
          Name = "";
          Vip = 0;
          // Level defaults to -1, not 0, so a Level of 0 is still written. A fresh object parsed
          // from input without field 5 keeps -1.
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
          Lan = 0;
          Lastseen = 0;
          Power = 0L;
          StatisticalData = null;
          Title = 0;
          GuildName = "";
          AvatarUrl = "";
          Evony = 0;
          JobTitleType = 0;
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
          
          // Drops any cached size so getSerializedSize recomputes it after the reset.
          cachedSize = -1;
          return this;
        }
        /**
         * Every skip condition here must match the one in computeSerializedSize. If they differ,
         * the length prefix written for this message when nested will not match the bytes written.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
          // UserId, Avatar and Name are written even when zero or empty. Every other field is left
          // out at its default.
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
          // The string fields must not be null when writing or sizing, because equals is called on
          // them. clear and readString leave them non-null.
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
          if (Lan != 0) {
            output.writeInt32(15, Lan);
          }
          if (Lastseen != 0) {
            output.writeUInt32(16, Lastseen);
          }
          // Field 17 is never written. On input it falls to the default case and is skipped.
          if (Power != 0L) {
            output.writeInt64(18, Power);
          }
          if (StatisticalData != null) {
            output.writeMessage(19, StatisticalData);
          }
          if (Title != 0) {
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
          if (JobTitleType != 0) {
            output.writeInt32(24, JobTitleType);
          }
          // Null entries in the array are skipped, and the same rule applies when sizing. Each
          // element goes out as its own field-25 record.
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
        /**
         * Mirrors writeTo condition by condition. Negative int32 values cost a 10-byte varint plus
         * the tag, so Wx = -1 adds 11 bytes.
         */
        @Override
        protected int computeSerializedSize() {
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
          // A negative coordinate is still written. Only exactly 0 is skipped.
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
          if (Lan != 0) {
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
          if (Title != 0) {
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
          if (JobTitleType != 0) {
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
        /**
         * Merges into the current values rather than replacing them. Scalars are overwritten,
         * StatisticalData is merged into, and repeated arrays are appended to.
         */
        @Override
        public user_summary mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              // Tag 0 means end of input.
              case 0:
                return this;
              default: {
                // Unknown fields are skipped and dropped, not kept. A false result, such as an
                // end-group tag, stops parsing here.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                  return this;
                }
                break;
              }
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
              // Only Lan values 0 to 45 are stored. Any other value is read and discarded, and Lan
              // keeps what it held before.
              case 120: {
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
                    Lan = value;
                    break;
                }
                break;
              }
              // Fields 16 and above need a two-byte tag varint. Here 16 << 3 = 128.
              case 128: {
                Lastseen = input.readUInt32();
                break;
              }
              case 144: {
                Power = input.readInt64();
                break;
              }
              // If StatisticalData is already set, the incoming bytes merge into that same
              // instance instead of replacing it.
              case 154: {
                if (StatisticalData == null) {
                    StatisticalData = new statistical_data();
                  }
                  input.readMessage(StatisticalData);
                break;
              }
              // Only Title values 0 to 6 are stored. Others are dropped and leave Title unchanged.
              case 160: {
                int value = input.readInt32();
                switch (value) {
                  case 0:
                  case 1:
                  case 2:
                  case 3:
                  case 4:
                  case 5:
                  case 6:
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
              // Only JobTitleType values 0 to 20 are stored. Others are dropped and leave
              // JobTitleType unchanged.
              case 192: {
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
                	JobTitleType = value;
                    break;
                }
                break;
              }
              case 202: {
                // Counts how many field-25 records follow back to back, so the array is sized
                // once. It is always at least 1, because the current tag is one of them.
                int arrayLength = WireFormatNano
                    .getRepeatedFieldArrayLength(input, 202);
                // New elements are appended after any entries already present. With 2 existing and
                // 3 incoming, the new array has 5 entries and reading starts at index 2.
                int i = Equips == null ? 0 : Equips.length;
                wear_equip[] newArray =
                    new wear_equip[i + arrayLength];
                if (i != 0) {
                  java.lang.System.arraycopy(Equips, 0, newArray, 0, i);
                }
                for (; i < newArray.length - 1; i++) {
                  newArray[i] = new wear_equip();
                  input.readMessage(newArray[i]);
                  // Consumes the tag 202 that precedes the next counted element. The count
                  // guarantees that it is there.
                  input.readTag();
                }
                // Last one without readTag.
                newArray[i] = new wear_equip();
                input.readMessage(newArray[i]);
                // The old array is replaced, not changed in place, so an array shared with a
                // caller is left as it was.
                Equips = newArray;
                break;
              }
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
              case 242: {
                  // Same append scheme as Equips, for field 30 (30 * 8 + 2 = 242). The last
                  // element is read without a following readTag so the outer loop sees the next
                  // tag.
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
              case 296: {
            	  PlayoffScore = input.readInt32();
                  break;
              }
            }
          }
        }
        /**
         * Reads until end of input or an end-group tag. The whole stream is taken as this one
         * message.
         */
        public static user_summary parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
          return new user_summary()
              .mergeFrom(input);
        }
        /**
         * Parses a full byte array. Read errors come out as InvalidProtocolBufferNanoException.
         */
        public static user_summary parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
          return MessageNano.mergeFrom(new user_summary(), data);
        }
      }
}
