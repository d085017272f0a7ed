package Msg.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface Common {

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

		/**
		 * The shared zero-length array is created once under the library lock. The volatile field
		 * makes the double check see a fully built array.
		 */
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
		 * This sets every field to its default value. Note that Quality, Rank and IsDead default
		 * to 1. Setting cachedSize to -1 makes the next size query recompute the size.
		 */
		public general clear() {
			GeneralId = 0L;
			Quality = 1;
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
			// GeneralId, Quality, Rank and StarLevel are always written, even when zero or at
			// their default. computeSerializedSize counts them unconditionally too, and both must
			// change together.
			output.writeInt64(1, GeneralId);
			output.writeInt32(2, Quality);
			output.writeInt32(3, Rank);
			// String fields must be non-null here and in computeSerializedSize. clear() sets them
			// to "", and empty strings are not written.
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
			// Null elements are skipped both here and in computeSerializedSize, so they do not
			// appear after a round trip.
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
			// IsDead defaults to 1, not 0, so only values other than 1 are written. A reader that
			// finds no field 30 is left with 1 after clear().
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
			if (SkillList != null && SkillList.length > 0) {
				int dataSize = 0;
				for (int i = 0; i < SkillList.length; i++) {
					dataSize += CodedOutputByteBufferNano
							.computeInt32SizeNoTag(SkillList[i]);
				}
				size += dataSize;
				// Field 23 has tag 184 (23 << 3 | 0), which is above 127 and so takes two varint
				// bytes. Each element is written unpacked with its own tag, so it costs 2 bytes
				// plus its value. This must stay in step with the loop in writeTo.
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

		/**
		 * Merging appends to repeated fields and overwrites scalars with the last value seen.
		 * Parsing into a used object without clear() therefore keeps its old list entries.
		 */
		@Override
		public general mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				// Tag 0 means the end of input.
				case 0:
					return this;
				default: {
					// Unknown tags are skipped. A false return, for an end-group tag, ends this
					// message.
					if (!WireFormatNano.parseUnknownField(input, tag)) {
						return this;
					}
					break;
				}
				case 8: {
					GeneralId = input.readInt64();
					break;
				}
				case 16: {
					int value = input.readInt32();
					// Only Quality values 1 to 5 are accepted. Any other value is read and
					// dropped, so Quality keeps its previous value, which is 1 after clear().
					switch (value) {
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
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
				case 74: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
							input, 74);
					int i = Equips == null ? 0 : Equips.length;
					wear_equip[] newArray = new wear_equip[i + arrayLength];
					if (i != 0) {
						System.arraycopy(Equips, 0, newArray, 0, i);
					}
					// getRepeatedFieldArrayLength counts how many times tag 74 repeats in a row,
					// then returns to the first element. Between elements, readTag consumes the
					// next copy of tag 74. The last element is read outside the loop so that the
					// tag after it is left for the outer loop. For example, with 2 existing and 3
					// new entries the array grows to 5, and the loop reads indexes 2 and 3.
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
				case 154: {
					// An existing BaptizeItem is merged into rather than replaced, so a second
					// field 19 in the same input adds to the first.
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
				case 184: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
							input, 184);
					int i = SkillList == null ? 0 : SkillList.length;
					int[] newArray = new int[i + arrayLength];
					if (i != 0) {
						System.arraycopy(SkillList, 0, newArray, 0, i);
					}
					// This works the same way as the Equips loop. Tag 184 is one unpacked varint
					// per element, and new values are appended after those already held.
					for (; i < newArray.length - 1; i++) {
						newArray[i] = input.readInt32();
						input.readTag();
					}
					newArray[i] = input.readInt32();
					SkillList = newArray;
					break;
				}
				case 186: {
					// Tag 186 is field 23 in packed form (23 << 3 | 2). The first pass only counts
					// the varints inside the length limit. Rewinding lets the second pass read
					// them into a correctly sized array. popLimit restores the outer limit only
					// after all values are consumed.
					int length = input.readRawVarint32();
					int limit = input.pushLimit(length);
					int arrayLength = 0;
					int startPos = input.getPosition();
					while (input.getBytesUntilLimit() > 0) {
						input.readInt32();
						arrayLength++;
					}
					input.rewindToPosition(startPos);
					int i = SkillList == null ? 0 : SkillList.length;
					int[] newArray = new int[i + arrayLength];
					if (i != 0) {
						System.arraycopy(SkillList, 0, newArray, 0, i);
					}
					for (; i < newArray.length; i++) {
						newArray[i] = input.readInt32();
					}
					SkillList = newArray;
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

		/**
		 * Each call starts from a new general(), so the defaults from clear() apply to every field
		 * that is absent from the data.
		 */
		public static general parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new general(), data);
		}

		public static general parseFrom(CodedInputByteBufferNano input)
				throws IOException {
			return new general().mergeFrom(input);
		}
	}

}
