/*
 * Shows the introduction page and opens NightCallFirstPage when txtnext is tapped; the empty
 * onBackPressed override keeps the back key from leaving this screen.
 */
package welnozo.nightcall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import welnozo.nightcall.ChatAdvertise.NightCallFirstPage;

public class TermsAgreeCondition extends AppCompatActivity  {
    TextView txtnext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.introduction_page_app);

        txtnext = findViewById(R.id.txtnext);

        txtnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(TermsAgreeCondition.this,NightCallFirstPage.class));
            }
        });

    }



    /**
     * super.onBackPressed is never called, so back presses do nothing and txtnext is the only way
     * forward.
     */
    @Override
    public void onBackPressed() {

    }
}
