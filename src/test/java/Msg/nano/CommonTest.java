/*
 * Encodes a chat push with the nano protobuf classes, parses it back, and checks that the sender's
 * nested Common data arrives intact. The sender carries one skin entry and one equipment entry, so
 * repeated nested messages and a 64-bit id both cross the wire.
 */
package Msg.nano;

import static org.junit.Assert.assertEquals;

import ChatMessage.nano.Chatmessage;
import com.google.protobuf.nano.MessageNano;
import org.junit.Test;

/** The chat receive path parses pushed messages whose sender uses the merged Common classes. */
public class CommonTest {
    @Test
    public void chatPushWithSkinAndEquipSurvivesTheWire() throws Exception {
        Common.skin_data skin = new Common.skin_data();
        skin.TypeId = 7;
        skin.EndTime = 1900000000;
        Common.wear_equip equip = new Common.wear_equip();
        equip.Pos = 2;
        equip.ItemId = 31005;
        // 9000000001 is beyond the 32-bit int range, so this checks that the 64-bit field is not
        // truncated.
        equip.Id = 9000000001L;
        Common.user_summary sender = new Common.user_summary();
        sender.UserId = 42;
        sender.Name = "Kim";
        sender.SkinData = new Common.skin_data[]{skin};
        sender.Equips = new Common.wear_equip[]{equip};
        Chatmessage.chat_push push = new Chatmessage.chat_push();
        push.Channel = 1;
        push.SessionId = 77;
        push.Message = new Chatmessage.message_content();
        push.Message.Sender = sender;

        // Encoding and then parsing with the same message class is the whole path under test; no
        // network is involved.
        Chatmessage.chat_push back = Chatmessage.chat_push.parseFrom(MessageNano.toByteArray(push));

        Common.user_summary got = back.Message.Sender;
        assertEquals(77, back.SessionId);
        assertEquals(42, got.UserId);
        assertEquals("Kim", got.Name);
        // Length checks come first, so a dropped repeated entry fails here and not with an index
        // error on the next line.
        assertEquals(1, got.SkinData.length);
        assertEquals(7, got.SkinData[0].TypeId);
        assertEquals(1900000000, got.SkinData[0].EndTime);
        assertEquals(1, got.Equips.length);
        assertEquals(2, got.Equips[0].Pos);
        assertEquals(31005, got.Equips[0].ItemId);
        assertEquals(9000000001L, got.Equips[0].Id);
    }
}
