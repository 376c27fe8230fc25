/*
 * Drives MessageChat under Robolectric. Each test builds the activity with an int "key" extra,
 * types into the message box and clicks send. It then moves the paused main looper's clock forward
 * to release the delayed reply, and reads the chatAdapter rows directly; rightSide marks the
 * user's own lines.
 */
package welnozo.nightcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The chat with one profile: sent lines, the typing pause and the scripted replies.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageChatTest {

    /**
     * setup() takes the activity through create, start and resume, so its views and chatAdapter
     * exist before the first click.
     */
    private MessageChat openChat(int key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageChat.class).putExtra("key", key);
        return Robolectric.buildActivity(MessageChat.class, intent).setup().get();
    }

    private void send(MessageChat chat, String text) {
        ((EditText) chat.findViewById(R.id.edit_text_message)).setText(text);
        chat.findViewById(R.id.button_send).performClick();
    }

    @Test
    public void sentLineShowsRightThenScriptedReplyArrivesAfterThreeSeconds() {
        // Key 3 picks the profile named Salin, the same one GirlAdapter shows at position 3.
        MessageChat chat = openChat(3);
        assertEquals("Salin", ((TextView) chat.findViewById(R.id.textView_profil)).getText().toString());
        View sendButton = chat.findViewById(R.id.button_send);
        View typing = chat.findViewById(R.id.typing_icon);

        send(chat, "Hi there");
        assertEquals(1, chat.chatAdapter.getCount());
        assertTrue(chat.chatAdapter.getItem(0).rightSide);
        assertEquals("Hi there", chat.chatAdapter.getItem(0).text);
        // Right after sending, the box is cleared, the button is disabled and the typing icon
        // shows until the reply lands.
        assertEquals("", chat.msgText.getText().toString());
        assertFalse(sendButton.isEnabled());
        assertEquals(View.VISIBLE, typing.getVisibility());

        // Nothing queued runs until the looper is idled. At 2900 ms the reply is still pending,
        // and after 100 ms more (3000 in all) it has arrived, so the delay is above 2900 and at
        // most 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(1, chat.chatAdapter.getCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(2, chat.chatAdapter.getCount());
        assertFalse(chat.chatAdapter.getItem(1).rightSide);
        assertEquals("Hello", chat.chatAdapter.getItem(1).text);
        assertTrue(sendButton.isEnabled());
        assertEquals(View.INVISIBLE, typing.getVisibility());
    }

    @Test
    public void emptySendOnlyToasts() {
        MessageChat chat = openChat(0);
        send(chat, "");
        assertEquals("Enter Message!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, chat.chatAdapter.getCount());
        assertTrue(chat.findViewById(R.id.button_send).isEnabled());
    }

    @Test
    public void repliesFollowTheScriptThenRepeatItsLastLine() {
        MessageChat chat = openChat(0);
        // Seven sends against six distinct script lines: the seventh reply repeats the last one,
        // "Good!".
        String[] expected = {"Hello", "Hwo Are You?", "I'm fine", "And You ?", "thanks", "Good!", "Good!"};
        for (int i = 0; i < expected.length; i++) {
            send(chat, "line " + i);
            // Three seconds of looper time lets each reply arrive before the next line goes out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(expected[i], chat.chatAdapter.getItem(2 * i + 1).text);
        }
    }

    @Test
    public void backClosesChat() {
        MessageChat chat = openChat(0);
        chat.findViewById(R.id.back_button).performClick();
        assertTrue(chat.isFinishing());
    }
}
