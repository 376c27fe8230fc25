/*
 * Runs a chat screen for the profile whose index arrives in the "key" extra, taking its name and
 * avatar from two parallel arrays. Sending adds a right-side DataModel to ChatAdapter, clears the
 * input, shows the typing icon and schedules a ChatInterface runnable three seconds later. Every
 * adapter change fires the DataSet observer, which jumps the list to the newest row, while
 * always-scroll transcript mode keeps the bottom in view.
 */
package welnozo.nightcall;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageChat extends AppCompatActivity {

    public ListView msgList;
    public EditText msgText;
    public ImageView buttonSend, msg_icon;
    public ChatAdapter chatAdapter;

      /**
       * girl_img and girlName are parallel: index i gives the avatar and the name of the same
       * profile. Both hold ten entries, so valid "key" values are 0–9.
       */
      public int[] girl_img = {R.drawable.pic1, R.drawable.pic2, R.drawable.pic3, R.drawable.pic4, R.drawable.pic5,
            R.drawable.pic6, R.drawable.pic7, R.drawable.pic8, R.drawable.pic9, R.drawable.pic10};


    /**
     * Tells which side the next DataModel belongs to. sendMessage sets it to true for the typed
     * message, then to false before the delayed ChatInterface runs.
     */
    public boolean rightSide = true;



    public String[] girlName = {"Ayan", "layena", "Tofika", "Salin", "Leasa", "Beans", "Freya", "Decona", "Erony", "Jeslly"};

    public String[] msgStrings = {"Hello", "Hwo Are You?", "I'm fine", "And You ?", "thanks", "Good!"};

    public int replyIndex = 0;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_message_view);

        // Defaults to 0, the first name and avatar, when no extra is sent.
        int index = getIntent().getIntExtra("key", 0);


        msg_icon = findViewById(R.id.typing_icon);

        ImageView imageView = findViewById(R.id.back_button);

        CircleImageView circularImageView = findViewById(R.id.imageView_profil);

        TextView  textView = findViewById(R.id.textView_profil);

        textView.setText(girlName[index]);

        circularImageView.setImageResource(girl_img[index]);

        imageView.setOnClickListener(new ButtonClick());

        buttonSend = findViewById(R.id.button_send);


        msgList = findViewById(R.id.list_view_talking);
        msg_icon= findViewById(R.id.typing_icon);

        chatAdapter = new ChatAdapter(getApplicationContext(), R.layout.msg_chat_right);

        msgList.setAdapter(chatAdapter);

        msgText = findViewById(R.id.edit_text_message);

        buttonSend.setOnClickListener(new ClickButton());

        msgList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);

        msgList.setAdapter(chatAdapter);

        chatAdapter.registerDataSetObserver(new DataSet());

    }

    public boolean sendMessage() {

        rightSide = true;

        // The text is read into the model before the field is cleared on the next line. Reversing
        // the two steps would add an empty message.
        chatAdapter.add(new DataModel(rightSide, msgText.getText().toString()));

        msgText.setText("");

        rightSide = false;

        Handler handler = new Handler();

        // A no-argument Handler binds to the current thread's Looper. Called from the click
        // listener, that is the main thread, so ChatInterface runs there after 3000 ms.
        handler.postDelayed(new ChatInterface(MessageChat.this), 3000L);

        msg_icon.setVisibility(View.VISIBLE);

        return true;
    }

    public class ButtonClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            onBackPressed();
        }
    }


    public class ClickButton implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.viewpush);
            v.startAnimation(animation);


            // Empty input only shows a toast and returns, so the button stays enabled. Text made
            // only of spaces is not empty and passes this check.
            if (msgText.getText().toString().isEmpty()) {

                Toast.makeText(MessageChat.this, "Enter Message!", Toast.LENGTH_SHORT).show();
                return;
            }
            sendMessage();


            // The button is disabled only after a successful send, so this listener cannot queue a
            // second message until the button is enabled again.
            buttonSend.setEnabled(false);
        }
    }

    public class DataSet extends DataSetObserver {

        @Override
        public void onChanged() {
            super.onChanged();

            // getCount() - 1 selects the last row. For example, with 4 messages it selects index
            // 3.
            msgList.setSelection(chatAdapter.getCount() - 1);
        }
    }

}
