/*
 * Starts a Duoku coin payment from values passed in the launching intent and closes itself when
 * the charge center reports back. onCreate first copies the extras into fields, URL-encoding the
 * description as UTF-8. It then passes them to dkUniPayForCoin, parsing ratio and amount as
 * integers. The callback finishes the activity in both of its branches.
 */
package com.sydelix.duoku;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.sydelix.alliance.utils.AllianceMLog;
import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkProCallbackListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DuokuPayActivity extends Activity {
    private static final String TAG = "DuokuPayActivity";
    private Activity act = this; 
    private String exchange_ratio = null;
    private String gamebi_name = null;
    private String orderid = null;
    private String amount = null;
    private String paydesc = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPayInfo();
        doPayment();
    }
    
    private void initPayInfo(){
        Bundle extras = getIntent().getExtras();
        // ratio and amount must be decimal integer strings, since doPayment parses them with
        // Integer.parseInt; for example "10" becomes 10, and a non-numeric value throws.
        exchange_ratio = extras.getString("ratio");
        gamebi_name = extras.getString("pname");
        orderid = extras.getString("orderid");
        amount = extras.getString("amount");
        
        try {
            // Form-style URL encoding turns, for example, a space into "+"; UTF-8 is supported on
            // every Java platform, and if the catch did run, paydesc would stay null.
            paydesc = URLEncoder.encode(extras.getString("pdesc"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "error", e);
        }
        AllianceMLog.i(TAG , "ratio :" + exchange_ratio);
        AllianceMLog.i(TAG , "gamebi_name :" + gamebi_name);
        AllianceMLog.i(TAG , "orderid :" + orderid);
        AllianceMLog.i(TAG , "amount :" + amount);
        AllianceMLog.i(TAG , "paydesc :" + paydesc);
    }
    
    private void doPayment(){
        DkPlatform.getInstance().dkUniPayForCoin(
                this, 
                Integer.parseInt(exchange_ratio), 
                gamebi_name, 
                orderid, 
                Integer.parseInt(amount),
                paydesc, 
                new DkProCallbackListener.OnExitChargeCenterListener() {

        @Override
        public void doOrderCheck(boolean needcheck,String orderid) {
            Log.d("test", "orderid == " + orderid);
            // The callback's orderid parameter hides the field of the same name.
            if(needcheck){
                finish();
            }else{
                finish();
            }
        }

    });
        
    }
}
