/*
 * Defines groups of integer constants and a family of protobuf nano message classes for chat
 * payloads. Each class turns its public fields into wire-format bytes and reads them back. Every
 * class has clear(), which its constructor calls to set defaults and mark the cached size stale.
 * It pairs computeSerializedSize with writeTo, which visit fields in ascending field number under
 * the same skip conditions, and adds mergeFrom, a tag-dispatch loop that runs until readTag
 * returns 0. Enum-typed fields are plain ints that mergeFrom keeps only when they match a listed
 * constant. The classes nest: send_common_message sits inside the send_* payloads, message_content
 * carries one optional slot per payload kind, chat_list and chat_history_reply hold
 * message_content arrays, and chat_history_whole_reply holds chat_list arrays.
 */
package ChatMessage.nano;

import Msg.nano.Common;

/**
 * Acts only as a namespace: the nested interfaces hold int constants and the nested static classes
 * are the messages. Callers reach them as Chatmessage.send_text_message and so on, and no instance
 * of this interface is ever needed.
 */
public interface Chatmessage {

  /**
   * Channel numbers 0 through 4. Every mergeFrom that decodes a Channel field keeps the value only
   * if it equals one of these five. A wire value such as 5 or -1 is read, then dropped, and the
   * field keeps whatever it held before, which is world_channel after a fresh construction.
   */
  public interface chat_channel_type {
    int world_channel = 0;
    int guild_channel = 1;
    int personal_channel = 2;
    int room_channel = 3;
    int cross_channel = 4;
  }

  /**
   * Sender kinds 0 to 2, checked the same way when send_common_message and message_content decode
   * SenderType. Any other number is consumed from the input but never stored.
   */
  public interface message_sender_type {
    int message_sender_normal = 0;
    int message_sender_notice = 1;
    int message_sender_force_notice = 2;
  }

  /**
   * Message kinds 0 to 9, accepted by message_content.mergeFrom for its Type field. Nothing in the
   * code checks that a Type value matches the payload slot of message_content that is actually
   * filled, so the two can disagree.
   */
  public interface message_type {
    int message_type_text = 0;
    int message_type_voice = 1;
    int message_type_sys_text = 2;
    int message_type_photo = 3;
    int message_type_mail = 4;
    int message_type_coord = 5;
    int message_type_equip = 6;
    int message_type_general = 7;
    int message_type_guild_push = 8;
    int message_type_link_message = 9;
  }

  /**
   * Map-point kinds numbered without gaps from 0 to 20. send_coord_message and coord_message both
   * list all 21 in their Type decoding switch. A constant added here without a matching case there
   * would still be written, but it would be silently dropped on read.
   */
  public interface coord_type {
    int plain = 0;
    int resource = 1;
    int city = 2;
    int npc_subcity = 3;
    int subcity = 4;
    int kingdom = 5;
    int monster = 6;
    int relic = 7;
    int garrison = 8;
    int snowberg = 9;
    int guild_city = 10;
    int guild_res = 11;
    int triumph = 12;
    int temple_create = 13;
    int temple_bumper = 14;
    int temple_march = 15;
    int fane_catapult = 16;
    int fane_warrior = 17;
    int fane_wizard = 18;
    int world_boss = 19;
    int famous_city = 20;
  }

  /**
   * Shared header that the send_* payload classes embed as a nested field. It holds a string
   * ClientId, a channel, a sender kind and a session number. All four fields are written on every
   * serialization even at their defaults, so a freshly cleared instance still produces tag bytes
   * for Channel, SenderType and SessionId.
   */
  public static final class send_common_message extends
      com.google.protobuf.nano.MessageNano {

    /**
     * Holds the one zero-length array that emptyArray hands out. It is volatile so that a thread
     * which reads a non-null reference also sees the array fully constructed.
     */
    private static volatile send_common_message[] _emptyArray;
    /**
     * Returns a single shared empty array, created on first use with double-checked locking on the
     * runtime-wide LAZY_INIT_LOCK. A zero-length array has no slots to modify, so every caller
     * receiving the same instance cannot see another caller's changes.
     */
    public static send_common_message[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          // This second null test, made while holding the lock, stops two threads that both saw
          // null outside the lock from each allocating an array.
          if (_emptyArray == null) {
            _emptyArray = new send_common_message[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional string ClientId = 1;
    public String ClientId;
    // optional chat_channel_type Channel = 2;
    public int Channel;
    // optional message_sender_type SenderType = 3;
    public int SenderType;
    // optional uint32 SessionId = 4;
    public int SessionId;

    /**
     * Starts from the values clear() assigns, so ClientId begins as a non-null string rather than
     * Java's field default of null.
     */
    public send_common_message() {
      clear();
    }
    /**
     * Resets every field to its default and returns this, so calls can be chained. Setting
     * cachedSize to -1 forces the next getSerializedSize to re-measure instead of reusing a length
     * taken before the reset.
     */
    public send_common_message clear() {
      ClientId = "";
      Channel = chat_channel_type.world_channel;
      SenderType = message_sender_type.message_sender_normal;
      SessionId = 0;
      cachedSize = -1;
      return this;
    }
    /**
     * Adds up the encoded size of each field on top of what the base class counts. This must match
     * writeTo exactly, because an enclosing message's writeMessage uses this number as the length
     * prefix. Example: Channel 1 costs one tag byte plus one varint byte, 2 bytes in all;
     * SessionId 300 costs one tag byte plus two varint bytes, 3 bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeStringSize(1, this.ClientId);
      // Channel is sized as signed int32. mergeFrom never stores a negative value here, but a
      // caller can assign one directly, and a negative such as -1 then costs ten varint bytes plus
      // the tag.
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeInt32Size(2, this.Channel);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeInt32Size(3, this.SenderType);
      // SessionId is unsigned 32-bit but lives in a Java int, so values above 2147483647 look
      // negative in Java. They are still sized as an unsigned varint of at most five bytes.
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeUInt32Size(4, this.SessionId);
      return size;
    }
    /**
     * Reads tags until the input ends; each tag is the field number times 8 plus the wire type.
     * Each recognised field is stored over the current value, so calling this on a populated
     * instance merges rather than replaces. Here 10 is field 1 length-delimited, and 16, 24 and 32
     * are fields 2, 3 and 4 as varints.
     */
    @Override
    public send_common_message mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // readTag yields 0 once the input or the current length limit is exhausted, which is the
          // normal way out of this loop.
          case 0:
            return this;
          // An unrecognised tag is skipped by the runtime and not stored, so re-serializing this
          // object drops it. A false result means an end-group tag, which also ends this message.
          // Java matches switch cases by value, so default sitting above the numbered cases does
          // not shadow them.
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.ClientId = input.readString();
            break;
          }
          case 16: {
            // The varint is read before the range check, so the input moves past the value even
            // when the value is then rejected. Without that read, the next readTag would land
            // inside the number.
            int value = input.readInt32();
            switch (value) {
              case chat_channel_type.world_channel:
              case chat_channel_type.guild_channel:
              case chat_channel_type.personal_channel:
              case chat_channel_type.room_channel:
              case chat_channel_type.cross_channel:
                this.Channel = value;
                break;
            }
            break;
          }
          case 24: {
            int value = input.readInt32();
            switch (value) {
              case message_sender_type.message_sender_normal:
              case message_sender_type.message_sender_notice:
              case message_sender_type.message_sender_force_notice:
                this.SenderType = value;
                break;
            }
            break;
          }
          case 32: {
            // readUInt32 returns the raw 32 bits, so a wire value of 4294967295 arrives here as
            // -1.
            this.SessionId = input.readUInt32();
            break;
          }
        }
      }
    }
    /**
     * Writes fields in ascending field number with the same presence rules as
     * computeSerializedSize, then lets the base class append its part last. Nothing is skipped in
     * this class, so a default Channel of 0 still goes out as a tag byte followed by a zero byte.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      output.writeString(1, this.ClientId);
      output.writeInt32(2, this.Channel);
      output.writeInt32(3, this.SenderType);
      output.writeUInt32(4, this.SessionId);
      super.writeTo(output);
    }

    /**
     * Decodes a whole byte array into a new instance. MessageNano.mergeFrom reports truncated or
     * malformed bytes with InvalidProtocolBufferNanoException instead of returning a partial
     * object.
     */
    public static send_common_message parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new send_common_message(), data);
    }

    /**
     * Builds a new instance from a stream already positioned at the message body and reads until a
     * zero tag. Unlike the array form, this one surfaces the broader IOException.
     */
    public static send_common_message parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new send_common_message().mergeFrom(input);
    }
  }

  /**
   * Text payload with an optional send_common_message header at field 2 and an optional
   * multi_lan_text at field 3. clear() leaves both nested slots null, and they are sized and
   * written only when set. The Text string is written every time.
   */
  public static final class send_text_message extends
      com.google.protobuf.nano.MessageNano {

    private static volatile send_text_message[] _emptyArray;
    /**
     * Supplies the shared zero-length array of this type, built once under the runtime lock; the
     * same double-checked pattern as in send_common_message.
     */
    public static send_text_message[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new send_text_message[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional string Text = 1;
    public String Text;
    // optional send_common_message CommonMessage = 2;
    public send_common_message CommonMessage;
    // optional multi_lan_text MultiLanText = 3;
    public multi_lan_text MultiLanText;

    public send_text_message() {
      clear();
    }
    /**
     * Drops the nested references instead of clearing those objects in place. A header or
     * multi_lan_text that a caller still holds is therefore left untouched by the reset.
     */
    public send_text_message clear() {
      Text = "";
      CommonMessage = null;
      MultiLanText = null;
      cachedSize = -1;
      return this;
    }
    /**
     * A nested message counts its own tag, a varint length and its body. Example: a CommonMessage
     * whose size is 10 adds 1 + 1 + 10 = 12 bytes under field 2. A null slot adds nothing.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeStringSize(1, this.Text);
      if (this.CommonMessage != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(2, this.CommonMessage);
      }
      if (this.MultiLanText != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(3, this.MultiLanText);
      }
      return size;
    }
    @Override
    public send_text_message mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.Text = input.readString();
            break;
          }
          // Reuses an existing CommonMessage rather than replacing it, so two field-2 entries in
          // the input merge into one object. Later scalar values overwrite earlier ones, and
          // fields absent from the later entry survive.
          case 18: {
            if (this.CommonMessage == null) {
              this.CommonMessage = new send_common_message();
            }
            input.readMessage(this.CommonMessage);
            break;
          }
          // Tag 26 is field 3 length-delimited, 3 * 8 + 2. It uses the same
          // create-if-null-then-merge step as the header, so the nested object exists only when
          // the input carries the field.
          case 26: {
            if (this.MultiLanText == null) {
              this.MultiLanText = new multi_lan_text();
            }
            input.readMessage(this.MultiLanText);
            break;
          }
        }
      }
    }
    /**
     * Skips null nested fields, in the same way the size method does, so the length prefix
     * computed by an enclosing writer agrees with the bytes produced here.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      output.writeString(1, this.Text);
      if (this.CommonMessage != null) {
        output.writeMessage(2, this.CommonMessage);
      }
      if (this.MultiLanText != null) {
        output.writeMessage(3, this.MultiLanText);
      }
      super.writeTo(output);
    }

    /**
     * Parses a complete byte array into a fresh send_text_message; nested objects are created only
     * for fields present in the data.
     */
    public static send_text_message parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new send_text_message(), data);
    }

    public static send_text_message parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new send_text_message().mergeFrom(input);
    }
  }

  /**
   * Voice payload carrying an optional Text, the nested header, a PlayTime float, a Hashid string
   * and an optional multi_lan_text. Unlike send_text_message, Text here is skipped when empty,
   * while PlayTime and Hashid are written every time.
   */
  public static final class send_voice_message extends
      com.google.protobuf.nano.MessageNano {

    private static volatile send_voice_message[] _emptyArray;
    /**
     * Lazily creates and caches the zero-length array of this type; the first caller pays for the
     * allocation under the shared lock and later callers read the volatile field.
     */
    public static send_voice_message[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new send_voice_message[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional string Text = 1;
    public String Text;
    // optional send_common_message CommonMessage = 2;
    public send_common_message CommonMessage;
    // optional float PlayTime = 3;
    public float PlayTime;
    // optional string Hashid = 4;
    public String Hashid;
    // optional multi_lan_text MultiLanText = 5;
    public multi_lan_text MultiLanText;

    public send_voice_message() {
      clear();
    }
    /**
     * PlayTime resets to 0F and the strings to empty, which keeps the equals checks in the size
     * and write methods from dereferencing null.
     */
    public send_voice_message clear() {
      Text = "";
      CommonMessage = null;
      PlayTime = 0F;
      Hashid = "";
      MultiLanText = null;
      cachedSize = -1;
      return this;
    }
    /**
     * PlayTime is encoded as fixed 32-bit, so it always costs one tag byte plus four data bytes
     * whatever its value. Text is counted only when it differs from the empty string. That check
     * dereferences Text, so a caller who sets Text to null gets a NullPointerException here and in
     * writeTo.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.Text.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, this.Text);
      }
      if (this.CommonMessage != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(2, this.CommonMessage);
      }
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeFloatSize(3, this.PlayTime);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeStringSize(4, this.Hashid);
      if (this.MultiLanText != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(5, this.MultiLanText);
      }
      return size;
    }
    @Override
    public send_voice_message mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.Text = input.readString();
            break;
          }
          case 18: {
            if (this.CommonMessage == null) {
              this.CommonMessage = new send_common_message();
            }
            input.readMessage(this.CommonMessage);
            break;
          }
          // Tag 29 is field 3 with wire type 5, fixed 32-bit: 3 * 8 + 5 = 29. readFloat consumes
          // exactly four bytes.
          case 29: {
            this.PlayTime = input.readFloat();
            break;
          }
          case 34: {
            this.Hashid = input.readString();
            break;
          }
          // Tag 42 is field 5 length-delimited. Repeated occurrences merge into the same
          // multi_lan_text object, so the last OriLanType seen wins.
          case 42: {
            if (this.MultiLanText == null) {
              this.MultiLanText = new multi_lan_text();
            }
            input.readMessage(this.MultiLanText);
            break;
          }
        }
      }
    }
    /**
     * Writes Text only when it is non-empty and PlayTime and Hashid always, in field order 1 to 5,
     * matching the size computation term for term.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      if (!this.Text.equals("")) {
        output.writeString(1, this.Text);
      }
      if (this.CommonMessage != null) {
        output.writeMessage(2, this.CommonMessage);
      }
      output.writeFloat(3, this.PlayTime);
      output.writeString(4, this.Hashid);
      if (this.MultiLanText != null) {
        output.writeMessage(5, this.MultiLanText);
      }
      super.writeTo(output);
    }

    /**
     * Returns a new send_voice_message decoded from the array, or throws when the bytes are not
     * valid wire format.
     */
    public static send_voice_message parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new send_voice_message(), data);
    }

    public static send_voice_message parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new send_voice_message().mergeFrom(input);
    }
  }

  /**
   * Photo payload with the header at field 1, followed by Hashid, Width and Height. All three of
   * those are written even at their defaults. Unlike the text and voice payloads, the header here
   * uses field number 1, so tag 10 means the header in this class.
   */
  public static final class send_photo_message extends
      com.google.protobuf.nano.MessageNano {

    private static volatile send_photo_message[] _emptyArray;
    /**
     * One cached empty array per class; this one serves callers that need an empty
     * send_photo_message array without allocating.
     */
    public static send_photo_message[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new send_photo_message[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional send_common_message CommonMessage = 1;
    public send_common_message CommonMessage;
    // optional string Hashid = 2;
    public String Hashid;
    // optional int32 Width = 3;
    public int Width;
    // optional int32 Height = 4;
    public int Height;

    public send_photo_message() {
      clear();
    }
    /**
     * Width and Height return to 0 and the header to null; a later mergeFrom rebuilds the header
     * only if the input carries field 1.
     */
    public send_photo_message clear() {
      CommonMessage = null;
      Hashid = "";
      Width = 0;
      Height = 0;
      cachedSize = -1;
      return this;
    }
    /**
     * Width and Height are signed int32 and always counted. Example: Width 640 costs one tag byte
     * plus two varint bytes, 3 bytes, while a negative dimension would cost eleven.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.CommonMessage != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(1, this.CommonMessage);
      }
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeStringSize(2, this.Hashid);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeInt32Size(3, this.Width);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeInt32Size(4, this.Height);
      return size;
    }
    @Override
    public send_photo_message mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10 here is field 1, the header, unlike send_text_message where tag 10 is the Text
          // string. The two layouts are not interchangeable.
          case 10: {
            if (this.CommonMessage == null) {
              this.CommonMessage = new send_common_message();
            }
            input.readMessage(this.CommonMessage);
            break;
          }
          case 18: {
            this.Hashid = input.readString();
            break;
          }
          // Width and Height are stored exactly as read, with no range check, so a negative value
          // from the wire is kept as is.
          case 24: {
            this.Width = input.readInt32();
            break;
          }
          case 32: {
            this.Height = input.readInt32();
            break;
          }
        }
      }
    }
    /**
     * Emits the header only when present and then the three remaining fields unconditionally, in
     * the same order the size method counts them.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      if (this.CommonMessage != null) {
        output.writeMessage(1, this.CommonMessage);
      }
      output.writeString(2, this.Hashid);
      output.writeInt32(3, this.Width);
      output.writeInt32(4, this.Height);
      super.writeTo(output);
    }

    public static send_photo_message parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new send_photo_message(), data);
    }

    public static send_photo_message parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new send_photo_message().mergeFrom(input);
    }
  }

  /**
   * Mail reference carrying the header, title and summary strings, a MailId, and title and summary
   * format strings. Each of the four strings is skipped when empty; MailId is written every time.
   */
  public static final class send_mail_message extends
      com.google.protobuf.nano.MessageNano {

    private static volatile send_mail_message[] _emptyArray;
    /**
     * Returns the cached empty send_mail_message array, creating it once under the runtime lock.
     */
    public static send_mail_message[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new send_mail_message[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional send_common_message CommonMessage = 1;
    public send_common_message CommonMessage;
    // optional string MailTitle = 2;
    public String MailTitle;
    // optional string MailSummary = 3;
    public String MailSummary;
    // optional uint64 MailId = 4;
    public long MailId;
    // optional string MailTitleFormat = 5;
    public String MailTitleFormat;
    // optional string MailSummaryFormat = 6;
    public String MailSummaryFormat;

    public send_mail_message() {
      clear();
    }
    /**
     * All four strings reset to empty so that the equals checks in the size and write methods can
     * run without a null test.
     */
    public send_mail_message clear() {
      CommonMessage = null;
      MailTitle = "";
      MailSummary = "";
      MailId = 0L;
      MailTitleFormat = "";
      MailSummaryFormat = "";
      cachedSize = -1;
      return this;
    }
    /**
     * MailId is always counted as an unsigned 64-bit varint. Example: MailId 5 costs 2 bytes,
     * while an id at or above 2^63, negative in Java, costs 1 + 10.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.CommonMessage != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(1, this.CommonMessage);
      }
      if (!this.MailTitle.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(2, this.MailTitle);
      }
      if (!this.MailSummary.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(3, this.MailSummary);
      }
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeUInt64Size(4, this.MailId);
      if (!this.MailTitleFormat.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(5, this.MailTitleFormat);
      }
      if (!this.MailSummaryFormat.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(6, this.MailSummaryFormat);
      }
      return size;
    }
    @Override
    public send_mail_message mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            if (this.CommonMessage == null) {
              this.CommonMessage = new send_common_message();
            }
            input.readMessage(this.CommonMessage);
            break;
          }
          case 18: {
            this.MailTitle = input.readString();
            break;
          }
          case 26: {
            this.MailSummary = input.readString();
            break;
          }
          // MailId is uint64 held in a Java long, so an id at or above 2^63 reads back as a
          // negative long with the same 64 bits.
          case 32: {
            this.MailId = input.readUInt64();
            break;
          }
          // Tags 42 and 50 are fields 5 and 6 length-delimited: 5 * 8 + 2 and 6 * 8 + 2.
          case 42: {
            this.MailTitleFormat = input.readString();
            break;
          }
          case 50: {
            this.MailSummaryFormat = input.readString();
            break;
          }
        }
      }
    }
    /**
     * Writes the header if set, the non-empty strings, and MailId unconditionally, following field
     * numbers 1 to 6.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      if (this.CommonMessage != null) {
        output.writeMessage(1, this.CommonMessage);
      }
      if (!this.MailTitle.equals("")) {
        output.writeString(2, this.MailTitle);
      }
      if (!this.MailSummary.equals("")) {
        output.writeString(3, this.MailSummary);
      }
      output.writeUInt64(4, this.MailId);
      if (!this.MailTitleFormat.equals("")) {
        output.writeString(5, this.MailTitleFormat);
      }
      if (!this.MailSummaryFormat.equals("")) {
        output.writeString(6, this.MailSummaryFormat);
      }
      super.writeTo(output);
    }

    public static send_mail_message parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new send_mail_message(), data);
    }

    public static send_mail_message parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new send_mail_message().mergeFrom(input);
    }
  }

  /**
   * Map-point payload carrying the header, X and Y coordinates, a coord_type kind, and the
   * optional Level, Des, Format, serverId, SpecialType and MassId. Coordinates and Type are always
   * written; the later six only when non-default. A plain point with no extras therefore encodes
   * as the header plus three short varints.
   */
  public static final class send_coord_message extends
      com.google.protobuf.nano.MessageNano {

    private static volatile send_coord_message[] _emptyArray;
    /**
     * Shared empty array for this type, allocated once on demand.
     */
    public static send_coord_message[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new send_coord_message[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional send_common_message CommonMessage = 1;
    public send_common_message CommonMessage;
    // optional int32 coordX = 2;
    public int coordX;
    // optional int32 coordY = 3;
    public int coordY;
    // optional coord_type Type = 4;
    public int Type;
    // optional int32 Level = 5;
    public int Level;
    // optional string Des = 6;
    public String Des;
    // optional string Format = 7;
    public String Format;
    // optional int32 serverId = 8;
    public int serverId;
    // optional int32 SpecialType = 9;
    public int SpecialType;
    // optional int32 MassId = 10;
    public int MassId;

    public send_coord_message() {
      clear();
    }
    /**
     * Type resets to coord_type.plain, which is 0, so a parsed point that never carried field 4
     * reports plain.
     */
    public send_coord_message clear() {
      CommonMessage = null;
      coordX = 0;
      coordY = 0;
      Type = coord_type.plain;
      Level = 0;
      Des = "";
      Format = "";
      serverId = 0;
      SpecialType = 0;
      MassId = 0;
      cachedSize = -1;
      return this;
    }
    /**
     * Level and the later ints are counted only when non-zero, and Des and Format only when
     * non-empty. Example: coordX 100, coordY 200, Type 2 and Level 5 with no header cost 2 + 3 + 2
     * + 2 = 9 bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.CommonMessage != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(1, this.CommonMessage);
      }
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeInt32Size(2, this.coordX);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeInt32Size(3, this.coordY);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeInt32Size(4, this.Type);
      // Skipping a Level of 0 means a reader cannot tell an explicit 0 from absence; both decode
      // to 0.
      if (this.Level != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(5, this.Level);
      }
      if (!this.Des.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(6, this.Des);
      }
      if (!this.Format.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(7, this.Format);
      }
      if (this.serverId != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(8, this.serverId);
      }
      if (this.SpecialType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(9, this.SpecialType);
      }
      if (this.MassId != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(10, this.MassId);
      }
      return size;
    }
    @Override
    public send_coord_message mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            if (this.CommonMessage == null) {
              this.CommonMessage = new send_common_message();
            }
            input.readMessage(this.CommonMessage);
            break;
          }
          case 16: {
            this.coordX = input.readInt32();
            break;
          }
          case 24: {
            this.coordY = input.readInt32();
            break;
          }
          // Type keeps only values 0 to 20. A wire value of 21 is consumed and discarded, so after
          // a fresh parse Type stays coord_type.plain.
          case 32: {
            int value = input.readInt32();
            switch (value) {
              case coord_type.plain:
              case coord_type.resource:
              case coord_type.city:
              case coord_type.npc_subcity:
              case coord_type.subcity:
              case coord_type.kingdom:
              case coord_type.monster:
              case coord_type.relic:
              case coord_type.garrison:
              case coord_type.snowberg:
              case coord_type.guild_city:
              case coord_type.guild_res:
              case coord_type.triumph:
              case coord_type.temple_create:
              case coord_type.temple_bumper:
              case coord_type.temple_march:
              case coord_type.fane_catapult:
              case coord_type.fane_warrior:
              case coord_type.fane_wizard:
              case coord_type.world_boss:
              case coord_type.famous_city:
                this.Type = value;
                break;
            }
            break;
          }
          case 40: {
            this.Level = input.readInt32();
            break;
          }
          case 50: {
            this.Des = input.readString();
            break;
          }
          case 58: {
            this.Format = input.readString();
            break;
          }
          case 64: {
            this.serverId = input.readInt32();
            break;
          }
          case 72: {
            this.SpecialType = input.readInt32();
            break;
          }
          // Tag 80 is field 10 as a varint, 10 * 8 + 0. MassId is stored without any range check.
          case 80: {
            this.MassId = input.readInt32();
            break;
          }
        }
      }
    }
    /**
     * Writes the header if set, coordX, coordY and Type always, then each of the six extras only
     * when non-default. The field order matches the size method exactly.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      if (this.CommonMessage != null) {
        output.writeMessage(1, this.CommonMessage);
      }
      output.writeInt32(2, this.coordX);
      output.writeInt32(3, this.coordY);
      output.writeInt32(4, this.Type);
      if (this.Level != 0) {
        output.writeInt32(5, this.Level);
      }
      if (!this.Des.equals("")) {
        output.writeString(6, this.Des);
      }
      if (!this.Format.equals("")) {
        output.writeString(7, this.Format);
      }
      if (this.serverId != 0) {
        output.writeInt32(8, this.serverId);
      }
      if (this.SpecialType != 0) {
        output.writeInt32(9, this.SpecialType);
      }
      if (this.MassId != 0) {
        output.writeInt32(10, this.MassId);
      }
      super.writeTo(output);
    }

    public static send_coord_message parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new send_coord_message(), data);
    }

    public static send_coord_message parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new send_coord_message().mergeFrom(input);
    }
  }

  /**
   * Equipment payload carrying the header, an itemId, and a repeated list of
   * Common.refine_attribute entries at field 3. clear() points the list at the shared empty array
   * so it is never null after a reset. The size and write loops still allow a null array or null
   * slots, and simply skip them.
   */
  public static final class send_equip_message extends
      com.google.protobuf.nano.MessageNano {

    private static volatile send_equip_message[] _emptyArray;
    public static send_equip_message[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new send_equip_message[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional send_common_message CommonMessage = 1;
    public send_common_message CommonMessage;
    // optional int32 itemId = 2;
    public int itemId;
    // repeated refine_attribute refineAttribute = 3;
    public Common.refine_attribute[] refineAttribute;

    public send_equip_message() {
      clear();
    }
    /**
     * Uses Common.refine_attribute.emptyArray() rather than null, so code that loops over
     * refineAttribute after a reset sees length 0.
     */
    public send_equip_message clear() {
      CommonMessage = null;
      itemId = 0;
      refineAttribute = Common.refine_attribute.emptyArray();
      cachedSize = -1;
      return this;
    }
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.CommonMessage != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(1, this.CommonMessage);
      }
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeInt32Size(2, this.itemId);
      // Each non-null element adds its own tag and length-prefixed body. A null slot is skipped
      // both here and in writeTo, so an array of three with one null encodes as two entries and
      // reads back as an array of two.
      if (this.refineAttribute != null && this.refineAttribute.length > 0) {
        for (int i = 0; i < this.refineAttribute.length; i++) {
          Common.refine_attribute element = this.refineAttribute[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(3, element);
          }
        }
      }
      return size;
    }
    @Override
    public send_equip_message mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            if (this.CommonMessage == null) {
              this.CommonMessage = new send_common_message();
            }
            input.readMessage(this.CommonMessage);
            break;
          }
          case 16: {
            this.itemId = input.readInt32();
            break;
          }
          // getRepeatedFieldArrayLength counts how many field-3 entries follow back to back, then
          // resets the input position to the first one. The new array is the old contents plus
          // that count, so repeated parsing appends. Example: 2 existing entries and 3 incoming
          // give length 5. Indices 2 and 3 are each read and followed by readTag, and index 4 is
          // read last.
          case 26: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 26);
            // Starts i at the current length so the loop below fills only the new slots; the
            // copied entries keep their positions 0 to i - 1.
            int i = this.refineAttribute == null ? 0 : this.refineAttribute.length;
            Common.refine_attribute[] newArray =
                new Common.refine_attribute[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(
                  this.refineAttribute, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new Common.refine_attribute();
              input.readMessage(newArray[i]);
              // Consumes the tag of the next entry, already known to be 26 from the count above,
              // so the following readMessage starts on that entry's length prefix.
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new Common.refine_attribute();
            // The final entry is read without a trailing readTag, so the outer loop's readTag
            // picks up whatever field follows the run.
            input.readMessage(newArray[i]);
            // The field is replaced only after every entry is read. An IOException part way
            // through leaves the previous array in place and discards the partly filled one.
            this.refineAttribute = newArray;
            break;
          }
        }
      }
    }
    /**
     * Writes the header if set, itemId always, then each non-null refine entry under field 3, in
     * the same order the size method counts them.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      if (this.CommonMessage != null) {
        output.writeMessage(1, this.CommonMessage);
      }
      output.writeInt32(2, this.itemId);
      if (this.refineAttribute != null && this.refineAttribute.length > 0) {
        for (int i = 0; i < this.refineAttribute.length; i++) {
          Common.refine_attribute element = this.refineAttribute[i];
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      super.writeTo(output);
    }

    public static send_equip_message parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new send_equip_message(), data);
    }

    public static send_equip_message parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new send_equip_message().mergeFrom(input);
    }
  }

  /**
   * Payload naming a general by generalId, with Name, StarLevel, QualityLevel and an optional
   * NewStar after the header. Only NewStar is skipped when 0; the other four are written even at
   * their defaults.
   */
  public static final class send_general_message extends
      com.google.protobuf.nano.MessageNano {

    private static volatile send_general_message[] _emptyArray;
    /**
     * Cached empty send_general_message array, created on first request under the shared lock.
     */
    public static send_general_message[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new send_general_message[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional send_common_message CommonMessage = 1;
    public send_common_message CommonMessage;
    // optional int32 generalId = 2;
    public int generalId;
    // optional string Name = 3;
    public String Name;
    // optional int32 StarLevel = 4;
    public int StarLevel;
    // optional int32 QualityLevel = 5;
    public int QualityLevel;
    // optional int32 NewStar = 6;
    public int NewStar;

    public send_general_message() {
      clear();
    }
    /**
     * Resets the four ints to 0 and Name to empty. Name is written unconditionally, so keeping it
     * non-null matters for writeTo.
     */
    public send_general_message clear() {
      CommonMessage = null;
      generalId = 0;
      Name = "";
      StarLevel = 0;
      QualityLevel = 0;
      NewStar = 0;
      cachedSize = -1;
      return this;
    }
    /**
     * Every field except the header and NewStar is always counted. Example: generalId 7, a
     * two-character Name, StarLevel 3, QualityLevel 2 and NewStar 0 cost 2 + 4 + 2 + 2 = 10 bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.CommonMessage != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(1, this.CommonMessage);
      }
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeInt32Size(2, this.generalId);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeStringSize(3, this.Name);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeInt32Size(4, this.StarLevel);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeInt32Size(5, this.QualityLevel);
      if (this.NewStar != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(6, this.NewStar);
      }
      return size;
    }
    @Override
    public send_general_message mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            if (this.CommonMessage == null) {
              this.CommonMessage = new send_common_message();
            }
            input.readMessage(this.CommonMessage);
            break;
          }
          case 16: {
            this.generalId = input.readInt32();
            break;
          }
          case 26: {
            this.Name = input.readString();
            break;
          }
          case 32: {
            this.StarLevel = input.readInt32();
            break;
          }
          case 40: {
            this.QualityLevel = input.readInt32();
            break;
          }
          // Tag 48 is field 6 as a varint. NewStar decodes to 0 both when sent as 0 and when
          // absent, since writeTo omits the zero.
          case 48: {
            this.NewStar = input.readInt32();
            break;
          }
        }
      }
    }
    /**
     * Writes the header when present, then generalId, Name, StarLevel and QualityLevel
     * unconditionally, and NewStar only when non-zero.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      if (this.CommonMessage != null) {
        output.writeMessage(1, this.CommonMessage);
      }
      output.writeInt32(2, this.generalId);
      output.writeString(3, this.Name);
      output.writeInt32(4, this.StarLevel);
      output.writeInt32(5, this.QualityLevel);
      if (this.NewStar != 0) {
        output.writeInt32(6, this.NewStar);
      }
      super.writeTo(output);
    }

    public static send_general_message parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new send_general_message(), data);
    }

    public static send_general_message parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new send_general_message().mergeFrom(input);
    }
  }

  /**
   * Link payload carrying the header plus Content, Format, Extra, ClickType and LanKey. Every one
   * of these is omitted at its default, so a link with nothing set encodes as just the header
   * bytes, or nothing at all when the header is null.
   */
  public static final class send_link_message extends
      com.google.protobuf.nano.MessageNano {

    private static volatile send_link_message[] _emptyArray;
    /**
     * Shared zero-length send_link_message array, built once.
     */
    public static send_link_message[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new send_link_message[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional send_common_message CommonMessage = 1;
    public send_common_message CommonMessage;
    // optional string Content = 2;
    public String Content;
    // optional string Format = 3;
    public String Format;
    // optional string Extra = 4;
    public String Extra;
    // optional int32 ClickType = 5;
    public int ClickType;
    // optional string LanKey = 6;
    public String LanKey;

    public send_link_message() {
      clear();
    }
    /**
     * All four strings reset to empty and ClickType to 0, which is also the state in which writeTo
     * emits none of them.
     */
    public send_link_message clear() {
      CommonMessage = null;
      Content = "";
      Format = "";
      Extra = "";
      ClickType = 0;
      LanKey = "";
      cachedSize = -1;
      return this;
    }
    /**
     * Each string is counted only when non-empty and ClickType only when non-zero. Example:
     * Content "ok" with ClickType 3 adds 1 + 1 + 2 = 4 bytes plus 2 bytes, 6 in all.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.CommonMessage != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(1, this.CommonMessage);
      }
      if (!this.Content.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(2, this.Content);
      }
      if (!this.Format.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(3, this.Format);
      }
      if (!this.Extra.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(4, this.Extra);
      }
      if (this.ClickType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(5, this.ClickType);
      }
      if (!this.LanKey.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(6, this.LanKey);
      }
      return size;
    }
    @Override
    public send_link_message mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            if (this.CommonMessage == null) {
              this.CommonMessage = new send_common_message();
            }
            input.readMessage(this.CommonMessage);
            break;
          }
          case 18: {
            this.Content = input.readString();
            break;
          }
          case 26: {
            this.Format = input.readString();
            break;
          }
          case 34: {
            this.Extra = input.readString();
            break;
          }
          // Tag 40 is field 5 as a varint. ClickType has no range check, unlike the enum-typed
          // fields elsewhere in the file.
          case 40: {
            this.ClickType = input.readInt32();
            break;
          }
          case 50: {
            this.LanKey = input.readString();
            break;
          }
        }
      }
    }
    /**
     * Emits the header and then each non-default link field, in field order 1 to 6. The conditions
     * mirror computeSerializedSize one for one.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      if (this.CommonMessage != null) {
        output.writeMessage(1, this.CommonMessage);
      }
      if (!this.Content.equals("")) {
        output.writeString(2, this.Content);
      }
      if (!this.Format.equals("")) {
        output.writeString(3, this.Format);
      }
      if (!this.Extra.equals("")) {
        output.writeString(4, this.Extra);
      }
      if (this.ClickType != 0) {
        output.writeInt32(5, this.ClickType);
      }
      if (!this.LanKey.equals("")) {
        output.writeString(6, this.LanKey);
      }
      super.writeTo(output);
    }

    public static send_link_message parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new send_link_message(), data);
    }

    public static send_link_message parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new send_link_message().mergeFrom(input);
    }
  }

  /**
   * Three-field record of channel, session and message id with no nested messages; all three are
   * written every time. Its wire layout matches mark_read_channel field for field.
   */
  public static final class mark_read extends
      com.google.protobuf.nano.MessageNano {

    private static volatile mark_read[] _emptyArray;
    /**
     * Returns the single cached empty mark_read array.
     */
    public static mark_read[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new mark_read[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional chat_channel_type Channel = 1;
    public int Channel;
    // optional uint32 SessionId = 2;
    public int SessionId;
    // optional uint64 MsgId = 3;
    public long MsgId;

    public mark_read() {
      clear();
    }
    /**
     * Channel resets to world_channel, which is 0, so a record that never carried field 1 reads as
     * that channel.
     */
    public mark_read clear() {
      Channel = chat_channel_type.world_channel;
      SessionId = 0;
      MsgId = 0L;
      cachedSize = -1;
      return this;
    }
    /**
     * Example: Channel 2, SessionId 1 and MsgId 1000 cost 2 + 2 + 3 = 7 bytes. MsgId 1000 needs
     * two varint bytes because it exceeds 127.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeInt32Size(1, this.Channel);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeUInt32Size(2, this.SessionId);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeUInt64Size(3, this.MsgId);
      return size;
    }
    @Override
    public mark_read mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 8 is field 1 as a varint. Only channel values 0 to 4 are kept; any other value
          // leaves Channel as it was.
          case 8: {
            int value = input.readInt32();
            switch (value) {
              case chat_channel_type.world_channel:
              case chat_channel_type.guild_channel:
              case chat_channel_type.personal_channel:
              case chat_channel_type.room_channel:
              case chat_channel_type.cross_channel:
                this.Channel = value;
                break;
            }
            break;
          }
          case 16: {
            this.SessionId = input.readUInt32();
            break;
          }
          case 24: {
            // MsgId is uint64 in a long; the bit pattern is preserved even when Java shows it as
            // negative.
            this.MsgId = input.readUInt64();
            break;
          }
        }
      }
    }
    /**
     * All three fields go out unconditionally, so the encoded size never drops below three tag
     * bytes plus their varints.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      output.writeInt32(1, this.Channel);
      output.writeUInt32(2, this.SessionId);
      output.writeUInt64(3, this.MsgId);
      super.writeTo(output);
    }

    public static mark_read parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new mark_read(), data);
    }

    public static mark_read parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new mark_read().mergeFrom(input);
    }
  }

  /**
   * Report record holding a kind from the nested report_type constants, a MessageId and an
   * optional Comment. Type and MessageId are always written; Comment only when non-empty.
   */
  public static final class report_message extends
      com.google.protobuf.nano.MessageNano {

    private static volatile report_message[] _emptyArray;
    /**
     * Lazily built empty report_message array, shared by all callers.
     */
    public static report_message[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new report_message[0];
          }
        }
      }
      return _emptyArray;
    }
    /**
     * Kinds 0 to 4, accepted by mergeFrom for Type. Type defaults to 0, the first constant, so
     * after parsing, a report that never carried field 1 looks the same as one of that kind.
     */
    public interface report_type {
      int racism = 0;
      int illegal_information = 1;
      int pornographic = 2;
      int ads = 3;
      int rail = 4;
    }

    // optional report_type Type = 1;
    public int Type;
    // optional uint64 MessageId = 2;
    public long MessageId;
    // optional string Comment = 3;
    public String Comment;

    public report_message() {
      clear();
    }
    /**
     * Type goes back to report_type.racism, the constant equal to 0, and MessageId to 0.
     */
    public report_message clear() {
      Type = report_type.racism;
      MessageId = 0L;
      Comment = "";
      cachedSize = -1;
      return this;
    }
    /**
     * Example: Type 3, MessageId 42 and a five-character Comment cost 2 + 2 + 7 = 11 bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeInt32Size(1, this.Type);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeUInt64Size(2, this.MessageId);
      if (!this.Comment.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(3, this.Comment);
      }
      return size;
    }
    @Override
    public report_message mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // An out-of-range kind such as 9 is read and ignored, leaving Type at its previous
          // value.
          case 8: {
            int value = input.readInt32();
            switch (value) {
              case report_type.racism:
              case report_type.illegal_information:
              case report_type.pornographic:
              case report_type.ads:
              case report_type.rail:
                this.Type = value;
                break;
            }
            break;
          }
          case 16: {
            this.MessageId = input.readUInt64();
            break;
          }
          case 26: {
            this.Comment = input.readString();
            break;
          }
        }
      }
    }
    /**
     * Type and MessageId are written unconditionally and Comment only when non-empty, which
     * matches the size method.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      output.writeInt32(1, this.Type);
      output.writeUInt64(2, this.MessageId);
      if (!this.Comment.equals("")) {
        output.writeString(3, this.Comment);
      }
      super.writeTo(output);
    }

    public static report_message parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new report_message(), data);
    }

    public static report_message parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new report_message().mergeFrom(input);
    }
  }

  /**
   * Pair of strings, OriLanType and MultiLanText. The first is always written and the second only
   * when non-empty. It appears nested in the text and voice payloads, both the send_* and the
   * plain forms.
   */
  public static final class multi_lan_text extends
      com.google.protobuf.nano.MessageNano {

    private static volatile multi_lan_text[] _emptyArray;
    /**
     * Cached empty multi_lan_text array, allocated once under the shared lock.
     */
    public static multi_lan_text[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new multi_lan_text[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional string OriLanType = 1;
    public String OriLanType;
    // optional string MultiLanText = 2;
    public String MultiLanText;

    public multi_lan_text() {
      clear();
    }
    /**
     * Both strings reset to empty. OriLanType is written unconditionally, so it must not be set to
     * null before writeTo.
     */
    public multi_lan_text clear() {
      OriLanType = "";
      MultiLanText = "";
      cachedSize = -1;
      return this;
    }
    /**
     * Example: OriLanType "en" costs 4 bytes, and a MultiLanText of ten characters adds 12, or
     * nothing when empty.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeStringSize(1, this.OriLanType);
      if (!this.MultiLanText.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(2, this.MultiLanText);
      }
      return size;
    }
    @Override
    public multi_lan_text mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Both fields are length-delimited strings at tags 10 and 18. A repeated field simply
          // overwrites the previous string.
          case 10: {
            this.OriLanType = input.readString();
            break;
          }
          case 18: {
            this.MultiLanText = input.readString();
            break;
          }
        }
      }
    }
    /**
     * Writes OriLanType first and then MultiLanText only when non-empty, in field order.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      output.writeString(1, this.OriLanType);
      if (!this.MultiLanText.equals("")) {
        output.writeString(2, this.MultiLanText);
      }
      super.writeTo(output);
    }

    public static multi_lan_text parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new multi_lan_text(), data);
    }

    public static multi_lan_text parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new multi_lan_text().mergeFrom(input);
    }
  }

  /**
   * Text body with an optional multi_lan_text at field 2 and no header. Text is always written and
   * the nested object only when set. Its field 2 is a multi_lan_text, whereas send_text_message
   * uses field 2 for the header, so the two layouts differ.
   */
  public static final class text_message extends
      com.google.protobuf.nano.MessageNano {

    private static volatile text_message[] _emptyArray;
    /**
     * Shared zero-length text_message array.
     */
    public static text_message[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new text_message[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional string Text = 1;
    public String Text;
    // optional multi_lan_text MultiLanText = 2;
    public multi_lan_text MultiLanText;

    public text_message() {
      clear();
    }
    /**
     * Leaves MultiLanText null, so readers must null-check it before use.
     */
    public text_message clear() {
      Text = "";
      MultiLanText = null;
      cachedSize = -1;
      return this;
    }
    /**
     * Text always counts its tag, length varint and bytes. The nested object adds its own tag and
     * length prefix only when present.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeStringSize(1, this.Text);
      if (this.MultiLanText != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(2, this.MultiLanText);
      }
      return size;
    }
    @Override
    public text_message mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.Text = input.readString();
            break;
          }
          // Tag 18 creates the nested object on first sight and merges later occurrences into it.
          case 18: {
            if (this.MultiLanText == null) {
              this.MultiLanText = new multi_lan_text();
            }
            input.readMessage(this.MultiLanText);
            break;
          }
        }
      }
    }
    /**
     * Writes Text then the optional nested object, mirroring the size method's two terms.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      output.writeString(1, this.Text);
      if (this.MultiLanText != null) {
        output.writeMessage(2, this.MultiLanText);
      }
      super.writeTo(output);
    }

    public static text_message parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new text_message(), data);
    }

    public static text_message parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new text_message().mergeFrom(input);
    }
  }

  /**
   * Voice body with a Url, a PlayTime float, an optional Text and an optional multi_lan_text. Url
   * and PlayTime are always written. There is no header, and field numbers start at 1 with Url.
   */
  public static final class voice_message extends
      com.google.protobuf.nano.MessageNano {

    private static volatile voice_message[] _emptyArray;
    /**
     * Returns the cached empty voice_message array, building it once.
     */
    public static voice_message[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new voice_message[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional string Url = 1;
    public String Url;
    // optional float PlayTime = 2;
    public float PlayTime;
    // optional string Text = 3;
    public String Text;
    // optional multi_lan_text MultiLanText = 4;
    public multi_lan_text MultiLanText;

    public voice_message() {
      clear();
    }
    /**
     * Resets Url and Text to empty strings, PlayTime to 0F and the nested object to null.
     */
    public voice_message clear() {
      Url = "";
      PlayTime = 0F;
      Text = "";
      MultiLanText = null;
      cachedSize = -1;
      return this;
    }
    /**
     * PlayTime always costs 5 bytes, one tag byte and four fixed bytes. Example: a ten-character
     * Url plus PlayTime gives 12 + 5 = 17 bytes before the optional fields.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeStringSize(1, this.Url);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeFloatSize(2, this.PlayTime);
      if (!this.Text.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(3, this.Text);
      }
      if (this.MultiLanText != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(4, this.MultiLanText);
      }
      return size;
    }
    @Override
    public voice_message mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.Url = input.readString();
            break;
          }
          // Tag 21 is field 2 with wire type 5: 2 * 8 + 5 = 21. It holds the four-byte float.
          case 21: {
            this.PlayTime = input.readFloat();
            break;
          }
          case 26: {
            this.Text = input.readString();
            break;
          }
          case 34: {
            if (this.MultiLanText == null) {
              this.MultiLanText = new multi_lan_text();
            }
            input.readMessage(this.MultiLanText);
            break;
          }
        }
      }
    }
    /**
     * Url and PlayTime go out unconditionally, then Text if non-empty and the nested object if
     * set.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      output.writeString(1, this.Url);
      output.writeFloat(2, this.PlayTime);
      if (!this.Text.equals("")) {
        output.writeString(3, this.Text);
      }
      if (this.MultiLanText != null) {
        output.writeMessage(4, this.MultiLanText);
      }
      super.writeTo(output);
    }

    public static voice_message parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new voice_message(), data);
    }

    public static voice_message parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new voice_message().mergeFrom(input);
    }
  }

  /**
   * Photo body with Url, HashId, Width and Height. Here Width and Height are skipped when 0,
   * unlike send_photo_message, which writes them every time.
   */
  public static final class photo_message extends
      com.google.protobuf.nano.MessageNano {

    private static volatile photo_message[] _emptyArray;
    /**
     * Cached empty photo_message array, created on first use.
     */
    public static photo_message[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new photo_message[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional string Url = 1;
    public String Url;
    // optional string HashId = 2;
    public String HashId;
    // optional int32 Width = 3;
    public int Width;
    // optional int32 Height = 4;
    public int Height;

    public photo_message() {
      clear();
    }
    /**
     * Both strings reset to empty and both dimensions to 0. A zero dimension is then left out of
     * the encoding entirely.
     */
    public photo_message clear() {
      Url = "";
      HashId = "";
      Width = 0;
      Height = 0;
      cachedSize = -1;
      return this;
    }
    /**
     * Url and HashId are always counted, and Width and Height only when non-zero. Example: Width 0
     * and Height 480 add nothing and 3 bytes respectively.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeStringSize(1, this.Url);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeStringSize(2, this.HashId);
      if (this.Width != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(3, this.Width);
      }
      if (this.Height != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(4, this.Height);
      }
      return size;
    }
    @Override
    public photo_message mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.Url = input.readString();
            break;
          }
          case 18: {
            this.HashId = input.readString();
            break;
          }
          // Width and Height are taken as signed int32 without validation.
          case 24: {
            this.Width = input.readInt32();
            break;
          }
          case 32: {
            this.Height = input.readInt32();
            break;
          }
        }
      }
    }
    /**
     * The two strings are written unconditionally, then each non-zero dimension, following the
     * size method.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      output.writeString(1, this.Url);
      output.writeString(2, this.HashId);
      if (this.Width != 0) {
        output.writeInt32(3, this.Width);
      }
      if (this.Height != 0) {
        output.writeInt32(4, this.Height);
      }
      super.writeTo(output);
    }

    public static photo_message parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new photo_message(), data);
    }

    public static photo_message parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new photo_message().mergeFrom(input);
    }
  }

  /**
   * Mail reference body without a header. It holds the same five mail fields as send_mail_message,
   * each numbered one lower, so bytes from one class do not decode correctly as the other.
   */
  public static final class mail_message extends
      com.google.protobuf.nano.MessageNano {

    private static volatile mail_message[] _emptyArray;
    /**
     * Shared empty mail_message array.
     */
    public static mail_message[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new mail_message[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional string MailTitle = 1;
    public String MailTitle;
    // optional string MailSummary = 2;
    public String MailSummary;
    // optional uint64 MailId = 3;
    public long MailId;
    // optional string MailTitleFormat = 4;
    public String MailTitleFormat;
    // optional string MailSummaryFormat = 5;
    public String MailSummaryFormat;

    public mail_message() {
      clear();
    }
    /**
     * The four strings reset to empty and MailId to 0.
     */
    public mail_message clear() {
      MailTitle = "";
      MailSummary = "";
      MailId = 0L;
      MailTitleFormat = "";
      MailSummaryFormat = "";
      cachedSize = -1;
      return this;
    }
    /**
     * The strings are counted only when non-empty, while MailId is always counted. Example: MailId
     * 70000 costs one tag byte plus three varint bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.MailTitle.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, this.MailTitle);
      }
      if (!this.MailSummary.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(2, this.MailSummary);
      }
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeUInt64Size(3, this.MailId);
      if (!this.MailTitleFormat.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(4, this.MailTitleFormat);
      }
      if (!this.MailSummaryFormat.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(5, this.MailSummaryFormat);
      }
      return size;
    }
    @Override
    public mail_message mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.MailTitle = input.readString();
            break;
          }
          case 18: {
            this.MailSummary = input.readString();
            break;
          }
          // Tag 24 is field 3 as a varint, read as unsigned 64-bit into a long.
          case 24: {
            this.MailId = input.readUInt64();
            break;
          }
          case 34: {
            this.MailTitleFormat = input.readString();
            break;
          }
          case 42: {
            this.MailSummaryFormat = input.readString();
            break;
          }
        }
      }
    }
    /**
     * Skips empty strings but always writes MailId, in field order 1 to 5.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      if (!this.MailTitle.equals("")) {
        output.writeString(1, this.MailTitle);
      }
      if (!this.MailSummary.equals("")) {
        output.writeString(2, this.MailSummary);
      }
      output.writeUInt64(3, this.MailId);
      if (!this.MailTitleFormat.equals("")) {
        output.writeString(4, this.MailTitleFormat);
      }
      if (!this.MailSummaryFormat.equals("")) {
        output.writeString(5, this.MailSummaryFormat);
      }
      super.writeTo(output);
    }

    public static mail_message parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new mail_message(), data);
    }

    public static mail_message parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new mail_message().mergeFrom(input);
    }
  }

  /**
   * Map-point body with no header and no field 1. Fields 2 to 10 match send_coord_message in
   * number and type, so bytes from that class decode here with its field-1 header skipped as
   * unknown, and the reverse also holds.
   */
  public static final class coord_message extends
      com.google.protobuf.nano.MessageNano {

    private static volatile coord_message[] _emptyArray;
    /**
     * Returns the single cached empty coord_message array.
     */
    public static coord_message[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new coord_message[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional int32 coordX = 2;
    public int coordX;
    // optional int32 coordY = 3;
    public int coordY;
    // optional coord_type Type = 4;
    public int Type;
    // optional int32 Level = 5;
    public int Level;
    // optional string Des = 6;
    public String Des;
    // optional string Format = 7;
    public String Format;
    // optional int32 serverId = 8;
    public int serverId;
    // optional int32 SpecialType = 9;
    public int SpecialType;
    // optional int32 MassId = 10;
    public int MassId;

    public coord_message() {
      clear();
    }
    /**
     * Type resets to coord_type.plain; the ints go to 0 and the strings to empty.
     */
    public coord_message clear() {
      coordX = 0;
      coordY = 0;
      Type = coord_type.plain;
      Level = 0;
      Des = "";
      Format = "";
      serverId = 0;
      SpecialType = 0;
      MassId = 0;
      cachedSize = -1;
      return this;
    }
    /**
     * coordX, coordY and Type are always counted; the six extras only when non-default. Example: a
     * point at 10, 20 of Type 0 with no extras costs 2 + 2 + 2 = 6 bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeInt32Size(2, this.coordX);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeInt32Size(3, this.coordY);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeInt32Size(4, this.Type);
      if (this.Level != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(5, this.Level);
      }
      if (!this.Des.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(6, this.Des);
      }
      if (!this.Format.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(7, this.Format);
      }
      if (this.serverId != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(8, this.serverId);
      }
      if (this.SpecialType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(9, this.SpecialType);
      }
      if (this.MassId != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(10, this.MassId);
      }
      return size;
    }
    @Override
    public coord_message mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // A field-1 entry, such as a header in send_coord_message bytes, lands here and is
          // skipped.
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 16: {
            this.coordX = input.readInt32();
            break;
          }
          case 24: {
            this.coordY = input.readInt32();
            break;
          }
          // Only Type values 0 to 20 are kept; anything else is consumed and discarded.
          case 32: {
            int value = input.readInt32();
            switch (value) {
              case coord_type.plain:
              case coord_type.resource:
              case coord_type.city:
              case coord_type.npc_subcity:
              case coord_type.subcity:
              case coord_type.kingdom:
              case coord_type.monster:
              case coord_type.relic:
              case coord_type.garrison:
              case coord_type.snowberg:
              case coord_type.guild_city:
              case coord_type.guild_res:
              case coord_type.triumph:
              case coord_type.temple_create:
              case coord_type.temple_bumper:
              case coord_type.temple_march:
              case coord_type.fane_catapult:
              case coord_type.fane_warrior:
              case coord_type.fane_wizard:
              case coord_type.world_boss:
              case coord_type.famous_city:
                this.Type = value;
                break;
            }
            break;
          }
          case 40: {
            this.Level = input.readInt32();
            break;
          }
          case 50: {
            this.Des = input.readString();
            break;
          }
          case 58: {
            this.Format = input.readString();
            break;
          }
          case 64: {
            this.serverId = input.readInt32();
            break;
          }
          case 72: {
            this.SpecialType = input.readInt32();
            break;
          }
          case 80: {
            this.MassId = input.readInt32();
            break;
          }
        }
      }
    }
    /**
     * Writes the three core fields unconditionally and then each non-default extra, mirroring
     * computeSerializedSize.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      output.writeInt32(2, this.coordX);
      output.writeInt32(3, this.coordY);
      output.writeInt32(4, this.Type);
      if (this.Level != 0) {
        output.writeInt32(5, this.Level);
      }
      if (!this.Des.equals("")) {
        output.writeString(6, this.Des);
      }
      if (!this.Format.equals("")) {
        output.writeString(7, this.Format);
      }
      if (this.serverId != 0) {
        output.writeInt32(8, this.serverId);
      }
      if (this.SpecialType != 0) {
        output.writeInt32(9, this.SpecialType);
      }
      if (this.MassId != 0) {
        output.writeInt32(10, this.MassId);
      }
      super.writeTo(output);
    }

    public static coord_message parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new coord_message(), data);
    }

    public static coord_message parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new coord_message().mergeFrom(input);
    }
  }

  /**
   * Equipment body with itemId, a repeated list of Common.refine_attribute entries at field 2, and
   * optional name, qualityLevel, starLevel and iconUrl. Only itemId and the list entries are
   * written without a default check.
   */
  public static final class equip_message extends
      com.google.protobuf.nano.MessageNano {

    private static volatile equip_message[] _emptyArray;
    /**
     * Cached empty equip_message array, built once.
     */
    public static equip_message[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new equip_message[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional int32 itemId = 1;
    public int itemId;
    // repeated refine_attribute refineAttribute = 2;
    public Common.refine_attribute[] refineAttribute;
    // optional string name = 3;
    public String name;
    // optional int32 qualityLevel = 4;
    public int qualityLevel;
    // optional int32 starLevel = 5;
    public int starLevel;
    // optional string iconUrl = 6;
    public String iconUrl;

    public equip_message() {
      clear();
    }
    /**
     * The refine list resets to the shared empty array from Common, so it is non-null after every
     * reset.
     */
    public equip_message clear() {
      itemId = 0;
      refineAttribute = Common.refine_attribute.emptyArray();
      name = "";
      qualityLevel = 0;
      starLevel = 0;
      iconUrl = "";
      cachedSize = -1;
      return this;
    }
    /**
     * Each non-null refine entry adds its tag and length-prefixed body. Example: two entries of 4
     * bytes each add 2 * (1 + 1 + 4) = 12 bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeInt32Size(1, this.itemId);
      if (this.refineAttribute != null && this.refineAttribute.length > 0) {
        for (int i = 0; i < this.refineAttribute.length; i++) {
          Common.refine_attribute element = this.refineAttribute[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(2, element);
          }
        }
      }
      if (!this.name.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(3, this.name);
      }
      if (this.qualityLevel != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(4, this.qualityLevel);
      }
      if (this.starLevel != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(5, this.starLevel);
      }
      if (!this.iconUrl.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(6, this.iconUrl);
      }
      return size;
    }
    @Override
    public equip_message mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            this.itemId = input.readInt32();
            break;
          }
          // Counts the run of consecutive field-2 entries, grows the array by that count, copies
          // the old entries, and then reads the new ones. Example: an empty list and 1 incoming
          // entry give length 1. The for loop is skipped, because 0 < 0 fails, and only the final
          // read runs.
          case 18: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 18);
            int i = this.refineAttribute == null ? 0 : this.refineAttribute.length;
            Common.refine_attribute[] newArray =
                new Common.refine_attribute[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(
                  this.refineAttribute, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new Common.refine_attribute();
              input.readMessage(newArray[i]);
              // Consumes the next entry's tag, which is 18 for this list, before reading that
              // entry's body.
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new Common.refine_attribute();
            input.readMessage(newArray[i]);
            // The list is replaced only after all its entries are read, so a read failure keeps
            // the old list.
            this.refineAttribute = newArray;
            break;
          }
          case 26: {
            this.name = input.readString();
            break;
          }
          case 32: {
            this.qualityLevel = input.readInt32();
            break;
          }
          case 40: {
            this.starLevel = input.readInt32();
            break;
          }
          case 50: {
            this.iconUrl = input.readString();
            break;
          }
        }
      }
    }
    /**
     * Writes itemId, then the non-null refine entries, then each non-default trailing field.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      output.writeInt32(1, this.itemId);
      if (this.refineAttribute != null && this.refineAttribute.length > 0) {
        for (int i = 0; i < this.refineAttribute.length; i++) {
          Common.refine_attribute element = this.refineAttribute[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      if (!this.name.equals("")) {
        output.writeString(3, this.name);
      }
      if (this.qualityLevel != 0) {
        output.writeInt32(4, this.qualityLevel);
      }
      if (this.starLevel != 0) {
        output.writeInt32(5, this.starLevel);
      }
      if (!this.iconUrl.equals("")) {
        output.writeString(6, this.iconUrl);
      }
      super.writeTo(output);
    }

    public static equip_message parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new equip_message(), data);
    }

    public static equip_message parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new equip_message().mergeFrom(input);
    }
  }

  /**
   * General body with generalId always written and name, qualityLevel, starLevel, iconUrl, NewStar
   * and StarStep written only when non-default.
   */
  public static final class general_message extends
      com.google.protobuf.nano.MessageNano {

    private static volatile general_message[] _emptyArray;
    /**
     * Shared empty general_message array, created lazily.
     */
    public static general_message[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new general_message[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional int32 generalId = 1;
    public int generalId;
    // optional string name = 2;
    public String name;
    // optional int32 qualityLevel = 3;
    public int qualityLevel;
    // optional int32 starLevel = 4;
    public int starLevel;
    // optional string iconUrl = 5;
    public String iconUrl;
    // optional int32 NewStar = 6;
    public int NewStar;
    // optional int32 StarStep = 7;
    public int StarStep;

    public general_message() {
      clear();
    }
    /**
     * Five ints reset to 0 and two strings to empty. Only generalId would still be encoded after
     * this reset.
     */
    public general_message clear() {
      generalId = 0;
      name = "";
      qualityLevel = 0;
      starLevel = 0;
      iconUrl = "";
      NewStar = 0;
      StarStep = 0;
      cachedSize = -1;
      return this;
    }
    /**
     * Example: generalId 12 with every other field at default costs just 2 bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeInt32Size(1, this.generalId);
      if (!this.name.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(2, this.name);
      }
      if (this.qualityLevel != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(3, this.qualityLevel);
      }
      if (this.starLevel != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(4, this.starLevel);
      }
      if (!this.iconUrl.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(5, this.iconUrl);
      }
      if (this.NewStar != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(6, this.NewStar);
      }
      if (this.StarStep != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(7, this.StarStep);
      }
      return size;
    }
    @Override
    public general_message mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            this.generalId = input.readInt32();
            break;
          }
          case 18: {
            this.name = input.readString();
            break;
          }
          case 24: {
            this.qualityLevel = input.readInt32();
            break;
          }
          case 32: {
            this.starLevel = input.readInt32();
            break;
          }
          case 42: {
            this.iconUrl = input.readString();
            break;
          }
          case 48: {
            this.NewStar = input.readInt32();
            break;
          }
          // Tag 56 is field 7 as a varint. StarStep is stored without a range check.
          case 56: {
            this.StarStep = input.readInt32();
            break;
          }
        }
      }
    }
    /**
     * Writes generalId and then each non-default field, in field order 1 to 7.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      output.writeInt32(1, this.generalId);
      if (!this.name.equals("")) {
        output.writeString(2, this.name);
      }
      if (this.qualityLevel != 0) {
        output.writeInt32(3, this.qualityLevel);
      }
      if (this.starLevel != 0) {
        output.writeInt32(4, this.starLevel);
      }
      if (!this.iconUrl.equals("")) {
        output.writeString(5, this.iconUrl);
      }
      if (this.NewStar != 0) {
        output.writeInt32(6, this.NewStar);
      }
      if (this.StarStep != 0) {
        output.writeInt32(7, this.StarStep);
      }
      super.writeTo(output);
    }

    public static general_message parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new general_message(), data);
    }

    public static general_message parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new general_message().mergeFrom(input);
    }
  }

  /**
   * Link body without a header: Content, Format, Extra, ClickType and LanKey, each omitted at its
   * default. An all-default link_message therefore contributes no field bytes.
   */
  public static final class link_message extends
      com.google.protobuf.nano.MessageNano {

    private static volatile link_message[] _emptyArray;
    /**
     * Returns the cached empty link_message array.
     */
    public static link_message[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new link_message[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional string Content = 1;
    public String Content;
    // optional string Format = 2;
    public String Format;
    // optional string Extra = 3;
    public String Extra;
    // optional int32 ClickType = 4;
    public int ClickType;
    // optional string LanKey = 5;
    public String LanKey;

    public link_message() {
      clear();
    }
    /**
     * Four strings reset to empty and ClickType to 0, which is the state where nothing is written.
     */
    public link_message clear() {
      Content = "";
      Format = "";
      Extra = "";
      ClickType = 0;
      LanKey = "";
      cachedSize = -1;
      return this;
    }
    /**
     * Every term is conditional. Example: only LanKey set to a three-character key gives 1 + 1 + 3
     * = 5 bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.Content.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, this.Content);
      }
      if (!this.Format.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(2, this.Format);
      }
      if (!this.Extra.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(3, this.Extra);
      }
      if (this.ClickType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(4, this.ClickType);
      }
      if (!this.LanKey.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(5, this.LanKey);
      }
      return size;
    }
    @Override
    public link_message mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.Content = input.readString();
            break;
          }
          case 18: {
            this.Format = input.readString();
            break;
          }
          case 26: {
            this.Extra = input.readString();
            break;
          }
          // Tag 32 is field 4 as a varint. ClickType is read as signed int32 without validation.
          case 32: {
            this.ClickType = input.readInt32();
            break;
          }
          case 42: {
            this.LanKey = input.readString();
            break;
          }
        }
      }
    }
    /**
     * Emits each non-default field in order 1 to 5, matching the size computation.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      if (!this.Content.equals("")) {
        output.writeString(1, this.Content);
      }
      if (!this.Format.equals("")) {
        output.writeString(2, this.Format);
      }
      if (!this.Extra.equals("")) {
        output.writeString(3, this.Extra);
      }
      if (this.ClickType != 0) {
        output.writeInt32(4, this.ClickType);
      }
      if (!this.LanKey.equals("")) {
        output.writeString(5, this.LanKey);
      }
      super.writeTo(output);
    }

    public static link_message parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new link_message(), data);
    }

    public static link_message parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new link_message().mergeFrom(input);
    }
  }

  /**
   * Carries three unsigned ids, optional coord_message, equip_message and general_message bodies,
   * a Text string, ReportType and RedirectType numbers, and a Common.user_summary sender. Every
   * field here is skipped at its default, so an empty instance contributes no field bytes.
   */
  public static final class guild_push_message extends
      com.google.protobuf.nano.MessageNano {

    private static volatile guild_push_message[] _emptyArray;
    /**
     * Cached empty guild_push_message array.
     */
    public static guild_push_message[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new guild_push_message[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional uint32 UserId = 1;
    public int UserId;
    // optional uint32 GuildId = 2;
    public int GuildId;
    // optional uint32 AttackReportId = 3;
    public int AttackReportId;
    // optional coord_message Coord = 4;
    public coord_message Coord;
    // optional equip_message Equip = 5;
    public equip_message Equip;
    // optional general_message General = 6;
    public general_message General;
    // optional string Text = 7;
    public String Text;
    // optional uint32 ReportType = 8;
    public int ReportType;
    // optional uint32 RedirectType = 9;
    public int RedirectType;
    // optional user_summary Sender = 10;
    public Common.user_summary Sender;

    public guild_push_message() {
      clear();
    }
    /**
     * Resets the ids and numbers to 0, Text to empty and all four nested references to null.
     */
    public guild_push_message clear() {
      UserId = 0;
      GuildId = 0;
      AttackReportId = 0;
      Coord = null;
      Equip = null;
      General = null;
      Text = "";
      ReportType = 0;
      RedirectType = 0;
      Sender = null;
      cachedSize = -1;
      return this;
    }
    /**
     * The unsigned ids live in Java ints. Example: GuildId 2147483648 appears as a negative int
     * but is still sized as a five-byte unsigned varint plus its tag.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.UserId != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(1, this.UserId);
      }
      if (this.GuildId != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(2, this.GuildId);
      }
      if (this.AttackReportId != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(3, this.AttackReportId);
      }
      if (this.Coord != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(4, this.Coord);
      }
      if (this.Equip != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(5, this.Equip);
      }
      if (this.General != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(6, this.General);
      }
      if (!this.Text.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(7, this.Text);
      }
      if (this.ReportType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(8, this.ReportType);
      }
      if (this.RedirectType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(9, this.RedirectType);
      }
      if (this.Sender != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(10, this.Sender);
      }
      return size;
    }
    @Override
    public guild_push_message mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      // Here the numbered cases come before default, but the dispatch is the same as in the other
      // classes because Java selects cases by value.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8: {
            this.UserId = input.readUInt32();
            break;
          }
          case 16: {
            this.GuildId = input.readUInt32();
            break;
          }
          case 24: {
            this.AttackReportId = input.readUInt32();
            break;
          }
          // Tag 34 creates the coord_message on first sight and merges any later field-4 entries
          // into the same object.
          case 34: {
            if (this.Coord == null) {
              this.Coord = new coord_message();
            }
            input.readMessage(this.Coord);
            break;
          }
          case 42: {
            if (this.Equip == null) {
              this.Equip = new equip_message();
            }
            input.readMessage(this.Equip);
            break;
          }
          case 50: {
            if (this.General == null) {
              this.General = new general_message();
            }
            input.readMessage(this.General);
            break;
          }
          case 58: {
            this.Text = input.readString();
            break;
          }
          case 64: {
            this.ReportType = input.readUInt32();
            break;
          }
          case 72: {
            this.RedirectType = input.readUInt32();
            break;
          }
          // Tag 82 is field 10 length-delimited: 10 * 8 + 2. The sender object comes from Common
          // and is merged in place.
          case 82: {
            if (this.Sender == null) {
              this.Sender = new Common.user_summary();
            }
            input.readMessage(this.Sender);
            break;
          }
          // Unknown tags are skipped. A false result, meaning an end-group tag, ends the message.
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
    /**
     * Writes each field only when non-default or non-null, in field order 1 to 10, mirroring the
     * size method.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      if (this.UserId != 0) {
        output.writeUInt32(1, this.UserId);
      }
      if (this.GuildId != 0) {
        output.writeUInt32(2, this.GuildId);
      }
      if (this.AttackReportId != 0) {
        output.writeUInt32(3, this.AttackReportId);
      }
      if (this.Coord != null) {
        output.writeMessage(4, this.Coord);
      }
      if (this.Equip != null) {
        output.writeMessage(5, this.Equip);
      }
      if (this.General != null) {
        output.writeMessage(6, this.General);
      }
      if (!this.Text.equals("")) {
        output.writeString(7, this.Text);
      }
      if (this.ReportType != 0) {
        output.writeUInt32(8, this.ReportType);
      }
      if (this.RedirectType != 0) {
        output.writeUInt32(9, this.RedirectType);
      }
      if (this.Sender != null) {
        output.writeMessage(10, this.Sender);
      }
      super.writeTo(output);
    }

    public static guild_push_message parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new guild_push_message(), data);
    }

    public static guild_push_message parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new guild_push_message().mergeFrom(input);
    }
  }

  /**
   * Message body holding a Text string, two optional Common.user_summary entries and an optional
   * SubText. Text is always written; SubText only when non-empty.
   */
  public static final class sys_message extends
      com.google.protobuf.nano.MessageNano {

    private static volatile sys_message[] _emptyArray;
    /**
     * Shared empty sys_message array.
     */
    public static sys_message[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new sys_message[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional string Text = 1;
    public String Text;
    // optional user_summary User1 = 2;
    public Common.user_summary User1;
    // optional user_summary User2 = 3;
    public Common.user_summary User2;
    // optional string SubText = 4;
    public String SubText;

    public sys_message() {
      clear();
    }
    /**
     * User1 and User2 reset to null, so consumers must null-check them.
     */
    public sys_message clear() {
      Text = "";
      User1 = null;
      User2 = null;
      SubText = "";
      cachedSize = -1;
      return this;
    }
    /**
     * Each user summary adds its own tag, length and body only when present.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeStringSize(1, this.Text);
      if (this.User1 != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(2, this.User1);
      }
      if (this.User2 != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(3, this.User2);
      }
      if (!this.SubText.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(4, this.SubText);
      }
      return size;
    }
    @Override
    public sys_message mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.Text = input.readString();
            break;
          }
          // Tags 18 and 26 fill User1 and User2 separately; each is created on first sight and
          // merged afterwards.
          case 18: {
            if (this.User1 == null) {
              this.User1 = new Common.user_summary();
            }
            input.readMessage(this.User1);
            break;
          }
          case 26: {
            if (this.User2 == null) {
              this.User2 = new Common.user_summary();
            }
            input.readMessage(this.User2);
            break;
          }
          case 34: {
            this.SubText = input.readString();
            break;
          }
        }
      }
    }
    /**
     * Text first, then the present user summaries, then a non-empty SubText.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      output.writeString(1, this.Text);
      if (this.User1 != null) {
        output.writeMessage(2, this.User1);
      }
      if (this.User2 != null) {
        output.writeMessage(3, this.User2);
      }
      if (!this.SubText.equals("")) {
        output.writeString(4, this.SubText);
      }
      super.writeTo(output);
    }

    public static sys_message parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new sys_message(), data);
    }

    public static sys_message parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new sys_message().mergeFrom(input);
    }
  }

  /**
   * Chat entry holding a Type, MessageId, ClientId, CreateTime and SenderType, which are always
   * written, plus an optional Sender. It also has one optional slot for each body kind (text,
   * voice, photo, mail, coord, sys, equip, general, guild push, link) and a Deleted flag. Several
   * body slots can be set at once; nothing here limits them to one.
   */
  public static final class message_content extends
      com.google.protobuf.nano.MessageNano {

    private static volatile message_content[] _emptyArray;
    /**
     * Returns the cached empty message_content array. chat_list and chat_history_reply use it to
     * reset their lists.
     */
    public static message_content[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new message_content[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional message_type Type = 1;
    public int Type;
    // optional uint64 MessageId = 2;
    public long MessageId;
    // optional string ClientId = 3;
    public String ClientId;
    // optional uint64 CreateTime = 4;
    public long CreateTime;
    // optional message_sender_type SenderType = 5;
    public int SenderType;
    // optional user_summary Sender = 6;
    public Common.user_summary Sender;
    // optional text_message Text = 7;
    public text_message Text;
    // optional voice_message Voice = 8;
    public voice_message Voice;
    // optional photo_message Photo = 9;
    public photo_message Photo;
    // optional mail_message Mail = 10;
    public mail_message Mail;
    // optional coord_message Coord = 11;
    public coord_message Coord;
    // optional sys_message Sys = 12;
    public sys_message Sys;
    // optional uint32 Deleted = 13;
    public int Deleted;
    // optional equip_message Equip = 14;
    public equip_message Equip;
    // optional general_message General = 15;
    public general_message General;
    // optional guild_push_message Guild = 16;
    public guild_push_message Guild;
    // optional link_message LinkMessage = 17;
    public link_message LinkMessage;

    public message_content() {
      clear();
    }
    /**
     * Type resets to message_type_text, SenderType to message_sender_normal, the ids and time to
     * 0, and every nested slot to null.
     */
    public message_content clear() {
      Type = message_type.message_type_text;
      MessageId = 0L;
      ClientId = "";
      CreateTime = 0L;
      SenderType = message_sender_type.message_sender_normal;
      Sender = null;
      Text = null;
      Voice = null;
      Photo = null;
      Mail = null;
      Coord = null;
      Sys = null;
      Deleted = 0;
      Equip = null;
      General = null;
      Guild = null;
      LinkMessage = null;
      cachedSize = -1;
      return this;
    }
    /**
     * Fields 1 to 5 are always counted. Example: Type 0, MessageId 1, a four-character ClientId,
     * CreateTime 0 and SenderType 0 cost 2 + 2 + 6 + 2 + 2 = 14 bytes. Fields 16 and 17 need a
     * two-byte tag, because 16 * 8 = 128 no longer fits in one varint byte.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeInt32Size(1, this.Type);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeUInt64Size(2, this.MessageId);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeStringSize(3, this.ClientId);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeUInt64Size(4, this.CreateTime);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeInt32Size(5, this.SenderType);
      if (this.Sender != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(6, this.Sender);
      }
      if (this.Text != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(7, this.Text);
      }
      if (this.Voice != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(8, this.Voice);
      }
      if (this.Photo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(9, this.Photo);
      }
      if (this.Mail != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(10, this.Mail);
      }
      if (this.Coord != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(11, this.Coord);
      }
      if (this.Sys != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(12, this.Sys);
      }
      if (this.Deleted != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(13, this.Deleted);
      }
      if (this.Equip != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(14, this.Equip);
      }
      if (this.General != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(15, this.General);
      }
      if (this.Guild != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(16, this.Guild);
      }
      if (this.LinkMessage != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(17, this.LinkMessage);
      }
      return size;
    }
    @Override
    public message_content mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Only Type values 0 to 9 are kept; others are read and dropped.
          case 8: {
            int value = input.readInt32();
            switch (value) {
              case message_type.message_type_text:
              case message_type.message_type_voice:
              case message_type.message_type_sys_text:
              case message_type.message_type_photo:
              case message_type.message_type_mail:
              case message_type.message_type_coord:
              case message_type.message_type_equip:
              case message_type.message_type_general:
              case message_type.message_type_guild_push:
              case message_type.message_type_link_message:
                this.Type = value;
                break;
            }
            break;
          }
          case 16: {
            this.MessageId = input.readUInt64();
            break;
          }
          case 26: {
            this.ClientId = input.readString();
            break;
          }
          case 32: {
            this.CreateTime = input.readUInt64();
            break;
          }
          // SenderType keeps only 0 to 2. An out-of-range value leaves the previous SenderType in
          // place.
          case 40: {
            int value = input.readInt32();
            switch (value) {
              case message_sender_type.message_sender_normal:
              case message_sender_type.message_sender_notice:
              case message_sender_type.message_sender_force_notice:
                this.SenderType = value;
                break;
            }
            break;
          }
          case 50: {
            if (this.Sender == null) {
              this.Sender = new Common.user_summary();
            }
            input.readMessage(this.Sender);
            break;
          }
          case 58: {
            if (this.Text == null) {
              this.Text = new text_message();
            }
            input.readMessage(this.Text);
            break;
          }
          case 66: {
            if (this.Voice == null) {
              this.Voice = new voice_message();
            }
            input.readMessage(this.Voice);
            break;
          }
          case 74: {
            if (this.Photo == null) {
              this.Photo = new photo_message();
            }
            input.readMessage(this.Photo);
            break;
          }
          case 82: {
            if (this.Mail == null) {
              this.Mail = new mail_message();
            }
            input.readMessage(this.Mail);
            break;
          }
          case 90: {
            if (this.Coord == null) {
              this.Coord = new coord_message();
            }
            input.readMessage(this.Coord);
            break;
          }
          case 98: {
            if (this.Sys == null) {
              this.Sys = new sys_message();
            }
            input.readMessage(this.Sys);
            break;
          }
          // Tag 104 is field 13 as a varint. Deleted is unsigned and written only when non-zero.
          case 104: {
            this.Deleted = input.readUInt32();
            break;
          }
          case 114: {
            if (this.Equip == null) {
              this.Equip = new equip_message();
            }
            input.readMessage(this.Equip);
            break;
          }
          case 122: {
            if (this.General == null) {
              this.General = new general_message();
            }
            input.readMessage(this.General);
            break;
          }
          // Tag 130 is field 16 length-delimited: 16 * 8 + 2. It arrives as a two-byte varint,
          // which readTag decodes before this switch sees it.
          case 130: {
            if (this.Guild == null) {
              this.Guild = new guild_push_message();
            }
            input.readMessage(this.Guild);
            break;
          }
          // Tag 138 is field 17: 17 * 8 + 2. It creates or merges the link body.
          case 138: {
            if (this.LinkMessage == null) {
              this.LinkMessage = new link_message();
            }
            input.readMessage(this.LinkMessage);
            break;
          }
        }
      }
    }
    /**
     * Writes fields 1 to 5 unconditionally, then each non-null body and a non-zero Deleted, in
     * ascending field number.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      output.writeInt32(1, this.Type);
      output.writeUInt64(2, this.MessageId);
      output.writeString(3, this.ClientId);
      output.writeUInt64(4, this.CreateTime);
      output.writeInt32(5, this.SenderType);
      if (this.Sender != null) {
        output.writeMessage(6, this.Sender);
      }
      if (this.Text != null) {
        output.writeMessage(7, this.Text);
      }
      if (this.Voice != null) {
        output.writeMessage(8, this.Voice);
      }
      if (this.Photo != null) {
        output.writeMessage(9, this.Photo);
      }
      if (this.Mail != null) {
        output.writeMessage(10, this.Mail);
      }
      if (this.Coord != null) {
        output.writeMessage(11, this.Coord);
      }
      if (this.Sys != null) {
        output.writeMessage(12, this.Sys);
      }
      if (this.Deleted != 0) {
        output.writeUInt32(13, this.Deleted);
      }
      if (this.Equip != null) {
        output.writeMessage(14, this.Equip);
      }
      if (this.General != null) {
        output.writeMessage(15, this.General);
      }
      if (this.Guild != null) {
        output.writeMessage(16, this.Guild);
      }
      if (this.LinkMessage != null) {
        output.writeMessage(17, this.LinkMessage);
      }
      super.writeTo(output);
    }

    public static message_content parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new message_content(), data);
    }

    public static message_content parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new message_content().mergeFrom(input);
    }
  }

  /**
   * Wraps a single message_content with a Channel and a SessionId. Channel and SessionId are
   * always written; Message only when set.
   */
  public static final class chat_push extends
      com.google.protobuf.nano.MessageNano {

    private static volatile chat_push[] _emptyArray;
    /**
     * Cached empty chat_push array.
     */
    public static chat_push[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new chat_push[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional chat_channel_type Channel = 1;
    public int Channel;
    // optional message_content Message = 2;
    public message_content Message;
    // optional uint32 SessionId = 3;
    public int SessionId;

    public chat_push() {
      clear();
    }
    /**
     * Message resets to null and Channel to world_channel.
     */
    public chat_push clear() {
      Channel = chat_channel_type.world_channel;
      Message = null;
      SessionId = 0;
      cachedSize = -1;
      return this;
    }
    /**
     * Example: Channel 1, no Message and SessionId 9 cost 2 + 2 = 4 bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeInt32Size(1, this.Channel);
      if (this.Message != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(2, this.Message);
      }
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeUInt32Size(3, this.SessionId);
      return size;
    }
    @Override
    public chat_push mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            int value = input.readInt32();
            switch (value) {
              case chat_channel_type.world_channel:
              case chat_channel_type.guild_channel:
              case chat_channel_type.personal_channel:
              case chat_channel_type.room_channel:
              case chat_channel_type.cross_channel:
                this.Channel = value;
                break;
            }
            break;
          }
          // Tag 18 fills Message. Repeated field-2 entries merge into one message_content, so a
          // later body slot adds to the earlier one instead of replacing it.
          case 18: {
            if (this.Message == null) {
              this.Message = new message_content();
            }
            input.readMessage(this.Message);
            break;
          }
          case 24: {
            this.SessionId = input.readUInt32();
            break;
          }
        }
      }
    }
    /**
     * Channel, then the optional Message, then SessionId, the same order the size method uses.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      output.writeInt32(1, this.Channel);
      if (this.Message != null) {
        output.writeMessage(2, this.Message);
      }
      output.writeUInt32(3, this.SessionId);
      super.writeTo(output);
    }

    public static chat_push parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new chat_push(), data);
    }

    public static chat_push parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new chat_push().mergeFrom(input);
    }
  }

  /**
   * Record of a ClientId, MessageId, Channel and SessionId. MessageId alone is skipped when 0L;
   * the others are always written.
   */
  public static final class send_message_reply extends
      com.google.protobuf.nano.MessageNano {

    private static volatile send_message_reply[] _emptyArray;
    /**
     * Shared empty send_message_reply array.
     */
    public static send_message_reply[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new send_message_reply[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional string ClientId = 1;
    public String ClientId;
    // optional uint64 MessageId = 2;
    public long MessageId;
    // optional chat_channel_type Channel = 3;
    public int Channel;
    // optional uint32 SessionId = 4;
    public int SessionId;

    public send_message_reply() {
      clear();
    }
    /**
     * MessageId resets to 0L, the value that writeTo omits.
     */
    public send_message_reply clear() {
      ClientId = "";
      MessageId = 0L;
      Channel = chat_channel_type.world_channel;
      SessionId = 0;
      cachedSize = -1;
      return this;
    }
    /**
     * Example: a two-character ClientId, MessageId 0, Channel 0 and SessionId 3 cost 4 + 0 + 2 + 2
     * = 8 bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeStringSize(1, this.ClientId);
      if (this.MessageId != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(2, this.MessageId);
      }
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeInt32Size(3, this.Channel);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeUInt32Size(4, this.SessionId);
      return size;
    }
    @Override
    public send_message_reply mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.ClientId = input.readString();
            break;
          }
          // MessageId is read as unsigned 64-bit. When it is absent it stays 0L, which matches a
          // sent value of 0.
          case 16: {
            this.MessageId = input.readUInt64();
            break;
          }
          case 24: {
            int value = input.readInt32();
            switch (value) {
              case chat_channel_type.world_channel:
              case chat_channel_type.guild_channel:
              case chat_channel_type.personal_channel:
              case chat_channel_type.room_channel:
              case chat_channel_type.cross_channel:
                this.Channel = value;
                break;
            }
            break;
          }
          case 32: {
            this.SessionId = input.readUInt32();
            break;
          }
        }
      }
    }
    /**
     * Skips MessageId only when it is 0L and writes the rest in field order.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      output.writeString(1, this.ClientId);
      if (this.MessageId != 0L) {
        output.writeUInt64(2, this.MessageId);
      }
      output.writeInt32(3, this.Channel);
      output.writeUInt32(4, this.SessionId);
      super.writeTo(output);
    }

    public static send_message_reply parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new send_message_reply(), data);
    }

    public static send_message_reply parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new send_message_reply().mergeFrom(input);
    }
  }

  /**
   * Groups a Channel, a repeated message_content list, a PreMessageId, an optional
   * Common.user_summary, a SessionId and an optional UnreadNum. The list entries and the fixed
   * fields are always written when present; UnreadNum only when non-zero.
   */
  public static final class chat_list extends
      com.google.protobuf.nano.MessageNano {

    private static volatile chat_list[] _emptyArray;
    /**
     * Returns the cached empty chat_list array, which chat_history_whole_reply uses to reset its
     * list.
     */
    public static chat_list[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new chat_list[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional chat_channel_type Channel = 1;
    public int Channel;
    // repeated message_content MessageList = 2;
    public message_content[] MessageList;
    // optional uint64 PreMessageId = 3;
    public long PreMessageId;
    // optional user_summary SessionUser = 4;
    public Common.user_summary SessionUser;
    // optional uint32 SessionId = 5;
    public int SessionId;
    // optional uint32 UnreadNum = 6;
    public int UnreadNum;

    public chat_list() {
      clear();
    }
    /**
     * MessageList resets to message_content's shared empty array, so it is non-null after a reset.
     */
    public chat_list clear() {
      Channel = chat_channel_type.world_channel;
      MessageList = message_content.emptyArray();
      PreMessageId = 0L;
      SessionUser = null;
      SessionId = 0;
      UnreadNum = 0;
      cachedSize = -1;
      return this;
    }
    /**
     * Each non-null list entry adds its tag, length and body. Example: three entries of 14 bytes
     * each add 3 * (1 + 1 + 14) = 48 bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeInt32Size(1, this.Channel);
      if (this.MessageList != null && this.MessageList.length > 0) {
        for (int i = 0; i < this.MessageList.length; i++) {
          message_content element = this.MessageList[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(2, element);
          }
        }
      }
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeUInt64Size(3, this.PreMessageId);
      if (this.SessionUser != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(4, this.SessionUser);
      }
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeUInt32Size(5, this.SessionId);
      if (this.UnreadNum != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(6, this.UnreadNum);
      }
      return size;
    }
    @Override
    public chat_list mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            int value = input.readInt32();
            switch (value) {
              case chat_channel_type.world_channel:
              case chat_channel_type.guild_channel:
              case chat_channel_type.personal_channel:
              case chat_channel_type.room_channel:
              case chat_channel_type.cross_channel:
                this.Channel = value;
                break;
            }
            break;
          }
          // Counts consecutive field-2 entries and appends them after the existing ones. Example:
          // 4 existing entries plus 2 incoming give length 6, with index 4 read and followed by
          // readTag and index 5 read last.
          case 18: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 18);
            int i = this.MessageList == null ? 0 : this.MessageList.length;
            message_content[] newArray =
                new message_content[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(
                  this.MessageList, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new message_content();
              input.readMessage(newArray[i]);
              // Reads past the next entry's tag, known to be 18, so the next readMessage starts at
              // its length.
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new message_content();
            input.readMessage(newArray[i]);
            // The list is replaced only after every new entry has been read.
            this.MessageList = newArray;
            break;
          }
          case 24: {
            this.PreMessageId = input.readUInt64();
            break;
          }
          case 34: {
            if (this.SessionUser == null) {
              this.SessionUser = new Common.user_summary();
            }
            input.readMessage(this.SessionUser);
            break;
          }
          case 40: {
            this.SessionId = input.readUInt32();
            break;
          }
          case 48: {
            this.UnreadNum = input.readUInt32();
            break;
          }
        }
      }
    }
    /**
     * Writes Channel, each non-null list entry, PreMessageId, the optional SessionUser, SessionId,
     * and a non-zero UnreadNum.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      output.writeInt32(1, this.Channel);
      if (this.MessageList != null && this.MessageList.length > 0) {
        for (int i = 0; i < this.MessageList.length; i++) {
          message_content element = this.MessageList[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      output.writeUInt64(3, this.PreMessageId);
      if (this.SessionUser != null) {
        output.writeMessage(4, this.SessionUser);
      }
      output.writeUInt32(5, this.SessionId);
      if (this.UnreadNum != 0) {
        output.writeUInt32(6, this.UnreadNum);
      }
      super.writeTo(output);
    }

    public static chat_list parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new chat_list(), data);
    }

    public static chat_list parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new chat_list().mergeFrom(input);
    }
  }

  /**
   * Holds a repeated message_content list at field 1 with a PreMessageId, Channel, SessionId and
   * Orientation. The scalars are always written.
   */
  public static final class chat_history_reply extends
      com.google.protobuf.nano.MessageNano {

    private static volatile chat_history_reply[] _emptyArray;
    /**
     * Shared empty chat_history_reply array.
     */
    public static chat_history_reply[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new chat_history_reply[0];
          }
        }
      }
      return _emptyArray;
    }
    // repeated message_content MessageList = 1;
    public message_content[] MessageList;
    // optional uint64 PreMessageId = 2;
    public long PreMessageId;
    // optional chat_channel_type Channel = 3;
    public int Channel;
    // optional uint32 SessionId = 4;
    public int SessionId;
    // optional uint32 Orientation = 5;
    public int Orientation;

    public chat_history_reply() {
      clear();
    }
    /**
     * MessageList resets to the shared empty array and the four scalars to defaults.
     */
    public chat_history_reply clear() {
      MessageList = message_content.emptyArray();
      PreMessageId = 0L;
      Channel = chat_channel_type.world_channel;
      SessionId = 0;
      Orientation = 0;
      cachedSize = -1;
      return this;
    }
    /**
     * List entries are counted one by one, skipping nulls. The four scalars each add a tag byte
     * plus their varint.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.MessageList != null && this.MessageList.length > 0) {
        for (int i = 0; i < this.MessageList.length; i++) {
          message_content element = this.MessageList[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(1, element);
          }
        }
      }
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeUInt64Size(2, this.PreMessageId);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeInt32Size(3, this.Channel);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeUInt32Size(4, this.SessionId);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeUInt32Size(5, this.Orientation);
      return size;
    }
    @Override
    public chat_history_reply mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10 is field 1 length-delimited. The run count and append work as in chat_list, so
          // parsing into a populated instance extends its list.
          case 10: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 10);
            int i = this.MessageList == null ? 0 : this.MessageList.length;
            message_content[] newArray =
                new message_content[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(
                  this.MessageList, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new message_content();
              input.readMessage(newArray[i]);
              // Consumes the following entry's tag, 10, between list entries.
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new message_content();
            input.readMessage(newArray[i]);
            this.MessageList = newArray;
            break;
          }
          case 16: {
            this.PreMessageId = input.readUInt64();
            break;
          }
          case 24: {
            int value = input.readInt32();
            switch (value) {
              case chat_channel_type.world_channel:
              case chat_channel_type.guild_channel:
              case chat_channel_type.personal_channel:
              case chat_channel_type.room_channel:
              case chat_channel_type.cross_channel:
                this.Channel = value;
                break;
            }
            break;
          }
          case 32: {
            this.SessionId = input.readUInt32();
            break;
          }
          case 40: {
            this.Orientation = input.readUInt32();
            break;
          }
        }
      }
    }
    /**
     * Writes the non-null list entries first and then the four scalars, in field order.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      if (this.MessageList != null && this.MessageList.length > 0) {
        for (int i = 0; i < this.MessageList.length; i++) {
          message_content element = this.MessageList[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      output.writeUInt64(2, this.PreMessageId);
      output.writeInt32(3, this.Channel);
      output.writeUInt32(4, this.SessionId);
      output.writeUInt32(5, this.Orientation);
      super.writeTo(output);
    }

    public static chat_history_reply parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new chat_history_reply(), data);
    }

    public static chat_history_reply parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new chat_history_reply().mergeFrom(input);
    }
  }

  /**
   * Holds only a repeated chat_list at field 1, so its encoding is the concatenation of one
   * length-prefixed chat_list per non-null entry.
   */
  public static final class chat_history_whole_reply extends
      com.google.protobuf.nano.MessageNano {

    private static volatile chat_history_whole_reply[] _emptyArray;
    /**
     * Cached empty chat_history_whole_reply array.
     */
    public static chat_history_whole_reply[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new chat_history_whole_reply[0];
          }
        }
      }
      return _emptyArray;
    }
    // repeated chat_list ChatList = 1;
    public chat_list[] ChatList;

    public chat_history_whole_reply() {
      clear();
    }
    /**
     * ChatList resets to chat_list's shared empty array.
     */
    public chat_history_whole_reply clear() {
      ChatList = chat_list.emptyArray();
      cachedSize = -1;
      return this;
    }
    /**
     * Example: two chat_list entries of 20 and 30 bytes add (1 + 1 + 20) + (1 + 1 + 30) = 54
     * bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.ChatList != null && this.ChatList.length > 0) {
        for (int i = 0; i < this.ChatList.length; i++) {
          chat_list element = this.ChatList[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(1, element);
          }
        }
      }
      return size;
    }
    @Override
    public chat_history_whole_reply mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Counts the run of field-1 entries and appends that many new chat_list objects after
          // any existing ones.
          case 10: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 10);
            int i = this.ChatList == null ? 0 : this.ChatList.length;
            chat_list[] newArray =
                new chat_list[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(
                  this.ChatList, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new chat_list();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new chat_list();
            input.readMessage(newArray[i]);
            // The array is swapped in only after the whole run has been read.
            this.ChatList = newArray;
            break;
          }
        }
      }
    }
    /**
     * Emits each non-null chat_list under field 1, in array order.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      if (this.ChatList != null && this.ChatList.length > 0) {
        for (int i = 0; i < this.ChatList.length; i++) {
          chat_list element = this.ChatList[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    public static chat_history_whole_reply parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new chat_history_whole_reply(), data);
    }

    public static chat_history_whole_reply parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new chat_history_whole_reply().mergeFrom(input);
    }
  }

  /**
   * Record of a Channel, SessionId, ClientId and MessageId, all written unconditionally. Its first
   * three fields match delete_message_push, so parsing these bytes as that class skips only field
   * 4.
   */
  public static final class delete_message extends
      com.google.protobuf.nano.MessageNano {

    private static volatile delete_message[] _emptyArray;
    /**
     * Returns the cached empty delete_message array.
     */
    public static delete_message[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new delete_message[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional chat_channel_type Channel = 1;
    public int Channel;
    // optional uint32 SessionId = 2;
    public int SessionId;
    // optional string ClientId = 3;
    public String ClientId;
    // optional uint64 MessageId = 4;
    public long MessageId;

    public delete_message() {
      clear();
    }
    /**
     * Channel resets to world_channel, the counters to 0 and ClientId to empty.
     */
    public delete_message clear() {
      Channel = chat_channel_type.world_channel;
      SessionId = 0;
      ClientId = "";
      MessageId = 0L;
      cachedSize = -1;
      return this;
    }
    /**
     * Every field is counted. Example: Channel 2, SessionId 5, a three-character ClientId and
     * MessageId 200 cost 2 + 2 + 5 + 3 = 12 bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeInt32Size(1, this.Channel);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeUInt32Size(2, this.SessionId);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeStringSize(3, this.ClientId);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeUInt64Size(4, this.MessageId);
      return size;
    }
    @Override
    public delete_message mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            int value = input.readInt32();
            switch (value) {
              case chat_channel_type.world_channel:
              case chat_channel_type.guild_channel:
              case chat_channel_type.personal_channel:
              case chat_channel_type.room_channel:
              case chat_channel_type.cross_channel:
                this.Channel = value;
                break;
            }
            break;
          }
          case 16: {
            this.SessionId = input.readUInt32();
            break;
          }
          // Tag 26 is field 3, the ClientId string.
          case 26: {
            this.ClientId = input.readString();
            break;
          }
          case 32: {
            this.MessageId = input.readUInt64();
            break;
          }
        }
      }
    }
    /**
     * All four fields go out in field order with no default checks.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      output.writeInt32(1, this.Channel);
      output.writeUInt32(2, this.SessionId);
      output.writeString(3, this.ClientId);
      output.writeUInt64(4, this.MessageId);
      super.writeTo(output);
    }

    public static delete_message parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new delete_message(), data);
    }

    public static delete_message parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new delete_message().mergeFrom(input);
    }
  }

  /**
   * Record of a Channel, SessionId and ClientId, all written unconditionally. It is the same
   * layout as delete_message without field 4.
   */
  public static final class delete_message_push extends
      com.google.protobuf.nano.MessageNano {

    private static volatile delete_message_push[] _emptyArray;
    /**
     * Shared empty delete_message_push array.
     */
    public static delete_message_push[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new delete_message_push[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional chat_channel_type Channel = 1;
    public int Channel;
    // optional uint32 SessionId = 2;
    public int SessionId;
    // optional string ClientId = 3;
    public String ClientId;

    public delete_message_push() {
      clear();
    }
    /**
     * Resets the three fields to their defaults; nothing is nullable here.
     */
    public delete_message_push clear() {
      Channel = chat_channel_type.world_channel;
      SessionId = 0;
      ClientId = "";
      cachedSize = -1;
      return this;
    }
    /**
     * Example: Channel 4, SessionId 0 and a six-character ClientId cost 2 + 2 + 8 = 12 bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeInt32Size(1, this.Channel);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeUInt32Size(2, this.SessionId);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeStringSize(3, this.ClientId);
      return size;
    }
    @Override
    public delete_message_push mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Channel keeps only 0 to 4; an unknown value is consumed but not stored.
          case 8: {
            int value = input.readInt32();
            switch (value) {
              case chat_channel_type.world_channel:
              case chat_channel_type.guild_channel:
              case chat_channel_type.personal_channel:
              case chat_channel_type.room_channel:
              case chat_channel_type.cross_channel:
                this.Channel = value;
                break;
            }
            break;
          }
          case 16: {
            this.SessionId = input.readUInt32();
            break;
          }
          case 26: {
            this.ClientId = input.readString();
            break;
          }
        }
      }
    }
    /**
     * Writes the three fields in order 1 to 3 unconditionally.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      output.writeInt32(1, this.Channel);
      output.writeUInt32(2, this.SessionId);
      output.writeString(3, this.ClientId);
      super.writeTo(output);
    }

    public static delete_message_push parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new delete_message_push(), data);
    }

    public static delete_message_push parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new delete_message_push().mergeFrom(input);
    }
  }

  /**
   * Single-field record holding an unsigned 64-bit LatestMessageId, which is always written.
   */
  public static final class chat_history_whole_fetch extends
      com.google.protobuf.nano.MessageNano {

    private static volatile chat_history_whole_fetch[] _emptyArray;
    /**
     * Cached empty chat_history_whole_fetch array.
     */
    public static chat_history_whole_fetch[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new chat_history_whole_fetch[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional uint64 LatestMessageId = 1;
    public long LatestMessageId;

    public chat_history_whole_fetch() {
      clear();
    }
    /**
     * LatestMessageId resets to 0L.
     */
    public chat_history_whole_fetch clear() {
      LatestMessageId = 0L;
      cachedSize = -1;
      return this;
    }
    /**
     * Example: LatestMessageId 1 costs 2 bytes, and an id that is negative in Java costs 11.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeUInt64Size(1, this.LatestMessageId);
      return size;
    }
    @Override
    public chat_history_whole_fetch mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 8 is field 1 as a varint, read unsigned into the long.
          case 8: {
            this.LatestMessageId = input.readUInt64();
            break;
          }
        }
      }
    }
    /**
     * Always writes the one field, even when it is 0.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      output.writeUInt64(1, this.LatestMessageId);
      super.writeTo(output);
    }

    public static chat_history_whole_fetch parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new chat_history_whole_fetch(), data);
    }

    public static chat_history_whole_fetch parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new chat_history_whole_fetch().mergeFrom(input);
    }
  }

  /**
   * Record of an Orientation, a BaseMessageId, a FetchNumber, a Channel and a SessionId, all
   * written unconditionally. Only Channel is range-checked on read.
   */
  public static final class chat_history_fecth extends
      com.google.protobuf.nano.MessageNano {

    private static volatile chat_history_fecth[] _emptyArray;
    /**
     * Returns the shared empty chat_history_fecth array.
     */
    public static chat_history_fecth[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new chat_history_fecth[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional uint32 Orientation = 1;
    public int Orientation;
    // optional uint64 BaseMessageId = 2;
    public long BaseMessageId;
    // optional uint32 FetchNumber = 3;
    public int FetchNumber;
    // optional chat_channel_type Channel = 4;
    public int Channel;
    // optional uint32 SessionId = 5;
    public int SessionId;

    public chat_history_fecth() {
      clear();
    }
    /**
     * Resets the counters to 0 and Channel to world_channel.
     */
    public chat_history_fecth clear() {
      Orientation = 0;
      BaseMessageId = 0L;
      FetchNumber = 0;
      Channel = chat_channel_type.world_channel;
      SessionId = 0;
      cachedSize = -1;
      return this;
    }
    /**
     * Every field is counted. Example: Orientation 1, BaseMessageId 500, FetchNumber 20, Channel 0
     * and SessionId 0 cost 2 + 3 + 2 + 2 + 2 = 11 bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeUInt32Size(1, this.Orientation);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeUInt64Size(2, this.BaseMessageId);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeUInt32Size(3, this.FetchNumber);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeInt32Size(4, this.Channel);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeUInt32Size(5, this.SessionId);
      return size;
    }
    @Override
    public chat_history_fecth mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            this.Orientation = input.readUInt32();
            break;
          }
          case 16: {
            this.BaseMessageId = input.readUInt64();
            break;
          }
          // FetchNumber is unsigned 32-bit in an int and has no range check, so very large counts
          // appear negative in Java.
          case 24: {
            this.FetchNumber = input.readUInt32();
            break;
          }
          // Tag 32 is field 4. Only channel values 0 to 4 are stored.
          case 32: {
            int value = input.readInt32();
            switch (value) {
              case chat_channel_type.world_channel:
              case chat_channel_type.guild_channel:
              case chat_channel_type.personal_channel:
              case chat_channel_type.room_channel:
              case chat_channel_type.cross_channel:
                this.Channel = value;
                break;
            }
            break;
          }
          case 40: {
            this.SessionId = input.readUInt32();
            break;
          }
        }
      }
    }
    /**
     * Writes all five fields in order 1 to 5.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      output.writeUInt32(1, this.Orientation);
      output.writeUInt64(2, this.BaseMessageId);
      output.writeUInt32(3, this.FetchNumber);
      output.writeInt32(4, this.Channel);
      output.writeUInt32(5, this.SessionId);
      super.writeTo(output);
    }

    public static chat_history_fecth parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new chat_history_fecth(), data);
    }

    public static chat_history_fecth parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new chat_history_fecth().mergeFrom(input);
    }
  }

  /**
   * Record of a Channel, SessionId and MaxId, all written unconditionally. Its wire layout is
   * identical to mark_read, so bytes from either class decode into the other.
   */
  public static final class mark_read_channel extends
      com.google.protobuf.nano.MessageNano {

    private static volatile mark_read_channel[] _emptyArray;
    /**
     * Cached empty mark_read_channel array.
     */
    public static mark_read_channel[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new mark_read_channel[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional chat_channel_type Channel = 1;
    public int Channel;
    // optional uint32 SessionId = 2;
    public int SessionId;
    // optional uint64 MaxId = 3;
    public long MaxId;

    public mark_read_channel() {
      clear();
    }
    /**
     * Resets Channel to world_channel and the two ids to 0.
     */
    public mark_read_channel clear() {
      Channel = chat_channel_type.world_channel;
      SessionId = 0;
      MaxId = 0L;
      cachedSize = -1;
      return this;
    }
    /**
     * Example: Channel 1, SessionId 2 and MaxId 128 cost 2 + 2 + 3 = 7 bytes. 128 needs a second
     * varint byte.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeInt32Size(1, this.Channel);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeUInt32Size(2, this.SessionId);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeUInt64Size(3, this.MaxId);
      return size;
    }
    @Override
    public mark_read_channel mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            int value = input.readInt32();
            switch (value) {
              case chat_channel_type.world_channel:
              case chat_channel_type.guild_channel:
              case chat_channel_type.personal_channel:
              case chat_channel_type.room_channel:
              case chat_channel_type.cross_channel:
                this.Channel = value;
                break;
            }
            break;
          }
          case 16: {
            this.SessionId = input.readUInt32();
            break;
          }
          // MaxId is read as unsigned 64-bit into a long, keeping the exact bits.
          case 24: {
            this.MaxId = input.readUInt64();
            break;
          }
        }
      }
    }
    /**
     * All three fields go out in order, defaults included.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      output.writeInt32(1, this.Channel);
      output.writeUInt32(2, this.SessionId);
      output.writeUInt64(3, this.MaxId);
      super.writeTo(output);
    }

    public static mark_read_channel parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new mark_read_channel(), data);
    }

    public static mark_read_channel parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new mark_read_channel().mergeFrom(input);
    }
  }

  /**
   * Holds only a SessionId, always written. The layout is identical to delete_pvp_message_reply.
   */
  public static final class delete_pvp_message extends
      com.google.protobuf.nano.MessageNano {

    private static volatile delete_pvp_message[] _emptyArray;
    /**
     * Shared empty delete_pvp_message array.
     */
    public static delete_pvp_message[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new delete_pvp_message[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional uint32 SessionId = 1;
    public int SessionId;

    public delete_pvp_message() {
      clear();
    }
    /**
     * SessionId resets to 0, which is still encoded as a tag byte and a zero byte.
     */
    public delete_pvp_message clear() {
      SessionId = 0;
      cachedSize = -1;
      return this;
    }
    /**
     * A single term: one tag byte plus one to five varint bytes for the unsigned SessionId.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeUInt32Size(1, this.SessionId);
      return size;
    }
    @Override
    public delete_pvp_message mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 8 is field 1 as a varint. Any other field is skipped.
          case 8: {
            this.SessionId = input.readUInt32();
            break;
          }
        }
      }
    }
    /**
     * Writes SessionId unconditionally.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      output.writeUInt32(1, this.SessionId);
      super.writeTo(output);
    }

    public static delete_pvp_message parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new delete_pvp_message(), data);
    }

    public static delete_pvp_message parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new delete_pvp_message().mergeFrom(input);
    }
  }

  /**
   * Holds only a SessionId, always written. The same bytes parse identically as
   * delete_pvp_message.
   */
  public static final class delete_pvp_message_reply extends
      com.google.protobuf.nano.MessageNano {

    private static volatile delete_pvp_message_reply[] _emptyArray;
    /**
     * Returns the cached empty delete_pvp_message_reply array.
     */
    public static delete_pvp_message_reply[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new delete_pvp_message_reply[0];
          }
        }
      }
      return _emptyArray;
    }
    // optional uint32 SessionId = 1;
    public int SessionId;

    public delete_pvp_message_reply() {
      clear();
    }
    /**
     * SessionId resets to 0 and the cached size is marked stale.
     */
    public delete_pvp_message_reply clear() {
      SessionId = 0;
      cachedSize = -1;
      return this;
    }
    /**
     * Example: SessionId 70000 costs one tag byte plus three varint bytes, 4 in all.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeUInt32Size(1, this.SessionId);
      return size;
    }
    @Override
    public delete_pvp_message_reply mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Reads SessionId as unsigned 32-bit; values above 2147483647 arrive negative in the
          // Java int.
          case 8: {
            this.SessionId = input.readUInt32();
            break;
          }
        }
      }
    }
    /**
     * Writes the single field and then lets the base class add its part.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
      output.writeUInt32(1, this.SessionId);
      super.writeTo(output);
    }

    public static delete_pvp_message_reply parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new delete_pvp_message_reply(), data);
    }

    public static delete_pvp_message_reply parseFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new delete_pvp_message_reply().mergeFrom(input);
    }
  }
}
