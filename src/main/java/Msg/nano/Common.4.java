package Msg.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface Common {
  final class King_award_record extends MessageNano {
    private static volatile King_award_record[] _emptyArray;
    public static King_award_record[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        // Double-checked locking. The volatile field ensures other threads see the array only once
        // it is fully built.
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
      // -1 marks the cached size as stale, so it is computed again on the next request.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Zero and null fields are omitted. After parsing, they read back as the defaults set by
      // clear().
      if (this.itemID != 0) {
        output.writeInt32(1, this.itemID);
      }
      if (this.user != null) {
        output.writeMessage(2, this.user);
      }
      if (this.time != 0) {
        output.writeInt32(3, this.time);
      }
      // Writes nothing for fields this class does not know. Keep it after the known fields.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Each condition must match writeTo exactly. writeMessage uses this size as the length
      // prefix, so a mismatch corrupts the enclosing message.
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
        // Tag 0 means the input is used up, and the message built so far is returned.
        switch (tag) {
          case 0:
            return this;
          default: {
            // This returns false only at an end-group tag, which ends this message. Any other
            // unknown field is skipped and parsing goes on.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag = field number << 3 | wire type. So 8 is field 1 and 24 is field 3, both varints.
          // A later value for the same field overwrites an earlier one.
          case 8: {
            this.itemID = input.readInt32();
            break;
          }
          // Tag 18 is field 2 with wire type 2 (2 << 3 | 2): a length-prefixed embedded message.
          case 18: {
            // A repeated field 2 merges into the existing user instead of replacing it. Call
            // clear() first to get a fresh value.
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

    /**
     * Throws InvalidProtocolBufferNanoException when the bytes are malformed or truncated.
     */
    public static King_award_record parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new King_award_record(), data);
    }

    /**
     * Starts from a cleared instance, so fields missing from the input keep their defaults.
     */
    public static King_award_record parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new King_award_record().mergeFrom(input);
    }
  }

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
      // Unlike the other messages, zeros are not skipped. A zero still costs 2 bytes (1 tag byte
      // and 1 value byte), and a negative value costs 11.
      output.writeInt32(1, this.CommandBuff);
      output.writeInt32(2, this.AttackBuff);
      output.writeInt32(3, this.DefenseBuff);
      output.writeInt32(4, this.PolityBuff);
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Must stay unconditional to match writeTo.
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
          // 16 and 32 are fields 2 and 4 as varints.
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
}
