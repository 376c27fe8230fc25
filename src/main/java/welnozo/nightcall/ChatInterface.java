package welnozo.nightcall;

import android.view.View;

/**
 * Appends the next scripted reply and then unlocks input.
 */
class ChatInterface implements Runnable {

    public final  MessageChat messageChat;

    public ChatInterface(MessageChat messageChat) {
        this.messageChat=messageChat;

    }
    @Override
    public void run() {
        // replyIndex advances only while it is below 5. From 5 on, the same msgStrings entry
        // repeats, so msgStrings needs at least 6 entries.
        if (messageChat.replyIndex >= 5)
        {
            this.messageChat.chatAdapter.add(new DataModel(messageChat.rightSide, messageChat.msgStrings[messageChat.replyIndex]));
        }
        else {
            this.messageChat.chatAdapter.add(new DataModel(messageChat.rightSide, messageChat.msgStrings[messageChat.replyIndex]));
            this.messageChat.replyIndex++;

        }
        // Send is re-enabled and the typing icon hidden only after the reply has been added.
        this.messageChat.buttonSend.setEnabled(true);
        this.messageChat.msg_icon.setVisibility(View.INVISIBLE);
    }
}
