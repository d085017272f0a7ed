package Msg.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface Common
{
  /**
   * A counter record in which every field is an unsigned 32-bit varint, numbered 1 to 17 in
   * declaration order of clear.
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

    /**
     * Lazily creates one shared zero-length array. The field is volatile so the unlocked first
     * check sees a fully published array, and the second check under the lock stops two threads
     * from each creating one.
     */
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

    /**
     * Always parses into a new instance, so no earlier values carry over.
     */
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

    /**
     * Resets every counter to 0 and sets cachedSize to -1, so the next size query recomputes
     * instead of reusing a stale value.
     */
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

    /**
     * Zero counters are omitted, and this size must follow exactly the same conditions as writeTo.
     * Values read as uint32 above 2^31-1 appear negative in Java but still encode as 5-byte
     * unsigned varints.
     */
    protected int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      if (this.BattleWin != 0)
        i += CodedOutputByteBufferNano.computeUInt32Size(1, this.BattleWin);
      if (this.BattleLose != 0)
        i += CodedOutputByteBufferNano.computeUInt32Size(2, this.BattleLose);
      if (this.AttackWin != 0)
        i += CodedOutputByteBufferNano.computeUInt32Size(3, this.AttackWin);
      if (this.AttackLose != 0)
        i += CodedOutputByteBufferNano.computeUInt32Size(4, this.AttackLose);
      if (this.DefendWin != 0)
        i += CodedOutputByteBufferNano.computeUInt32Size(5, this.DefendWin);
      if (this.DefendLose != 0)
        i += CodedOutputByteBufferNano.computeUInt32Size(6, this.DefendLose);
      if (this.WinPercentage != 0)
        i += CodedOutputByteBufferNano.computeUInt32Size(7, this.WinPercentage);
      if (this.KillSoldier != 0)
        i += CodedOutputByteBufferNano.computeUInt32Size(8, this.KillSoldier);
      if (this.LoseSoldier != 0)
        i += CodedOutputByteBufferNano.computeUInt32Size(9, this.LoseSoldier);
      if (this.HealSoldier != 0)
        i += CodedOutputByteBufferNano.computeUInt32Size(10, this.HealSoldier);
      if (this.Scout != 0)
        i += CodedOutputByteBufferNano.computeUInt32Size(11, this.Scout);
      if (this.Prisoner != 0)
        i += CodedOutputByteBufferNano.computeUInt32Size(12, this.Prisoner);
      if (this.Ruins != 0)
        i += CodedOutputByteBufferNano.computeUInt32Size(13, this.Ruins);
      if (this.KillMonster != 0)
        i += CodedOutputByteBufferNano.computeUInt32Size(14, this.KillMonster);
      if (this.KillBoss != 0)
        i += CodedOutputByteBufferNano.computeUInt32Size(15, this.KillBoss);
      if (this.KillGeneral != 0)
        i += CodedOutputByteBufferNano.computeUInt32Size(16, this.KillGeneral);
      if (this.GeneralKilled != 0)
        i += CodedOutputByteBufferNano.computeUInt32Size(17, this.GeneralKilled);
      return i;
    }

    /**
     * The tag equals the field number times 8 with wire type 0. For example, 136 is field 17. Tags
     * from 128 up take two varint bytes. Fields missing from the input keep their current values.
     */
    public statistical_data mergeFrom(CodedInputByteBufferNano input)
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
        case 136:
          this.GeneralKilled = input.readUInt32();
        }
      }
    }

    /**
     * Fields are written in ascending field number. Zero values are never written, so a parser
     * sees them as absent and keeps 0.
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
   * A guild record. Fields 1 to 4 are always serialized; every other field is sent only when it
   * differs from its default.
   */
  public static final class guild_summary extends MessageNano
  {
    private static volatile guild_summary[] _emptyArray;
    public int Avatar;
    public int CreateTimestamp;
    public int ElectEndTime;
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

    /**
     * Same lazy shared zero-length array as in statistical_data.
     */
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

    /**
     * Resets to the protocol defaults. JoinType goes back to 1, strings to "", the messages to
     * null and the title list to the shared empty array.
     */
    public guild_summary clear()
    {
      this.Id = 0;
      this.Name = "";
      this.ShortName = "";
      this.Avatar = 0;
      this.Slogan = "";
      this.JoinType = 1;
      this.JoinLimit = 0;
      this.MemberCnt = 0;
      this.Owner = null;
      this.Lan = 0;
      this.Power = 0L;
      this.Status = 0;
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
      // Id, Name, ShortName and Avatar are always counted, even when zero or empty, to match
      // writeTo. A negative Avatar costs 10 bytes under int32 encoding.
      int i = super.computeSerializedSize() + CodedOutputByteBufferNano.computeUInt32Size(1, this.Id) + CodedOutputByteBufferNano.computeStringSize(2, this.Name) + CodedOutputByteBufferNano.computeStringSize(3, this.ShortName) + CodedOutputByteBufferNano.computeInt32Size(4, this.Avatar);
      if (!this.Slogan.equals(""))
        i += CodedOutputByteBufferNano.computeStringSize(5, this.Slogan);
      if (this.JoinType != 1)
        i += CodedOutputByteBufferNano.computeInt32Size(6, this.JoinType);
      if (this.JoinLimit != 0)
        i += CodedOutputByteBufferNano.computeUInt32Size(7, this.JoinLimit);
      if (this.MemberCnt != 0)
        i += CodedOutputByteBufferNano.computeUInt32Size(8, this.MemberCnt);
      if (this.Owner != null)
        i += CodedOutputByteBufferNano.computeMessageSize(9, this.Owner);
      if (this.Lan != 0)
        i += CodedOutputByteBufferNano.computeInt32Size(10, this.Lan);
      if (this.Power != 0L)
        i += CodedOutputByteBufferNano.computeInt64Size(11, this.Power);
      if (this.Status != 0)
        i += CodedOutputByteBufferNano.computeInt32Size(12, this.Status);
      if ((this.ListAuthTitle != null) && (this.ListAuthTitle.length > 0))
      {
        int j = 0;
        int k = 0;
        for (int m = 0; ; m++)
        {
          if (m >= this.ListAuthTitle.length)
            break;
          String str = this.ListAuthTitle[m];
          if (str != null)
          {
            k++;
            j += CodedOutputByteBufferNano.computeStringSizeNoTag(str);
          }
        }
        // Each non-null title costs one tag byte, because tag 106 (field 13, wire type 2) fits in
        // a single varint byte, plus its length-prefixed body. Null entries are skipped here and
        // in writeTo, so both sides agree.
        i = i + j + k * 1;
      }
      if (this.Elector != null)
        i += CodedOutputByteBufferNano.computeMessageSize(14, this.Elector);
      if (this.ElectEndTime != 0)
        i += CodedOutputByteBufferNano.computeUInt32Size(15, this.ElectEndTime);
      if (!this.Headline.equals(""))
        i += CodedOutputByteBufferNano.computeStringSize(16, this.Headline);
      if (this.ServerId != 0)
        i += CodedOutputByteBufferNano.computeInt32Size(17, this.ServerId);
      if (this.CreateTimestamp != 0)
        i += CodedOutputByteBufferNano.computeUInt32Size(18, this.CreateTimestamp);
      return i;
    }

    /**
     * Fields are overwritten or appended, not reset. Call clear first to reuse an instance for a
     * fresh message. Each case value is the field number shifted left by 3, ORed with the wire
     * type (0 for varint, 2 for length-delimited). For example, 130 is field 16, type 2.
     */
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
          // Only 1, 2 or 3 are accepted. Any other value is dropped and JoinType keeps its
          // previous value, which is 1 after clear.
          int joinType = input.readInt32();
          if ((joinType == 1) || (joinType == 2) || (joinType == 3))
            this.JoinType = joinType;
          break;
        case 56:
          this.JoinLimit = input.readUInt32();
          break;
        case 64:
          this.MemberCnt = input.readUInt32();
          break;
        case 74:
          // A repeated Owner entry merges into the existing instance instead of replacing it.
          // Elector below works the same way.
          if (this.Owner == null)
            this.Owner = new Common.guild_member();
          input.readMessage(this.Owner);
          break;
        case 80:
          int lan = input.readInt32();
          // Only 0 to 45 are stored. Other values are ignored and Lan keeps its previous value.
          switch (lan)
          {
          default:
            break;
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
        case 88:
          this.Power = input.readInt64();
          break;
        case 96:
          // Only 0 to 3 are accepted. Other values leave Status unchanged.
          int status = input.readInt32();
          if ((status == 0) || (status == 1) || (status == 2) || (status == 3))
            this.Status = status;
          break;
        case 106:
          // Counts the consecutive tag-106 entries ahead without using them up, so the array can
          // be sized once. New titles are appended after any already held, so merging twice
          // accumulates titles.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 106);
          int pos = this.ListAuthTitle == null ? 0 : this.ListAuthTitle.length;
          String[] titles = new String[arrayLength + pos];
          if (pos != 0)
            System.arraycopy(this.ListAuthTitle, 0, titles, 0, pos);
          // Each title except the last is followed by another tag 106, which is read and discarded
          // here. The tag after the last title is left for the outer loop's readTag. For example,
          // with 2 stored titles and 3 on the wire, the array has 5 slots: slots 2 and 3 are
          // filled here and slot 4 below.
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
        case 130:
          this.Headline = input.readString();
          break;
        case 136:
          this.ServerId = input.readInt32();
          break;
        case 144:
          this.CreateTimestamp = input.readUInt32();
        }
      }
    }

    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      // These four fields are written unconditionally, unlike the rest. Any change must also be
      // made in computeSerializedSize, or the cached size will disagree with the bytes written.
      output.writeUInt32(1, this.Id);
      output.writeString(2, this.Name);
      output.writeString(3, this.ShortName);
      output.writeInt32(4, this.Avatar);
      // Slogan and Headline must be non-null, because equals is called on them. clear sets them to
      // "".
      if (!this.Slogan.equals(""))
        output.writeString(5, this.Slogan);
      // JoinType defaults to 1 rather than 0, so only non-default values are sent. A parser that
      // never sees field 6 keeps 1.
      if (this.JoinType != 1)
        output.writeInt32(6, this.JoinType);
      if (this.JoinLimit != 0)
        output.writeUInt32(7, this.JoinLimit);
      if (this.MemberCnt != 0)
        output.writeUInt32(8, this.MemberCnt);
      if (this.Owner != null)
        output.writeMessage(9, this.Owner);
      if (this.Lan != 0)
        output.writeInt32(10, this.Lan);
      if (this.Power != 0L)
        output.writeInt64(11, this.Power);
      if (this.Status != 0)
        output.writeInt32(12, this.Status);
      if ((this.ListAuthTitle != null) && (this.ListAuthTitle.length > 0))
      {
        int i = 0;
        while (true)
        {
          if (i >= this.ListAuthTitle.length)
            break;
          String str = this.ListAuthTitle[i];
          if (str != null)
            output.writeString(13, str);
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
}
