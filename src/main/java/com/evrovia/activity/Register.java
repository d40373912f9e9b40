/*
 * Registration screen that checks five text fields and posts them as a form to the REGISTER
 * endpoint with Volley. onCreate binds the views. If a stored "uid" preference is non-empty, it
 * starts QuizList right away, and this activity still goes on to wire its buttons. Tapping mLogin
 * checks first name, last name, mobile, email and password in that order, toasting on the first
 * empty one, and calls SubmitRegister only when all five have text. A reply with statuscode "1"
 * opens LoginActivity and finishes this screen, while any other statuscode shows the server's
 * statusmessage.
 */
package com.evrovia.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.evrovia.R;
import com.evrovia.adapter.Constants;
import com.evrovia.adapter.UtilMethods;
import com.evrovia.quiz.QuizList;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Register extends AppCompatActivity {
    /**
     * Bound in onCreate; getParams reads their text again when Volley builds the request body, so
     * it sends what the fields hold at that moment.
     */
    EditText mEmail,mPassword,mlastname,mfirstname,mMobile;
    TextView mLogin,mRegister;
    ProgressDialog pDialog ;
    /**
     * Set by getParams from the package's versionName just before it is sent as "version".
     */
    String app_version;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        mPassword=findViewById(R.id.mPassword);
        mEmail=findViewById(R.id.mEmail);
        mLogin=findViewById(R.id.mLogin);
        mRegister=findViewById(R.id.mRegister);
        mMobile=findViewById(R.id.mMobile);
        mlastname=findViewById(R.id.mlastname);
        mfirstname=findViewById(R.id.mfirstname);
        // One dialog reused by every submit: SubmitRegister shows it and its two listeners close
        // it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please Wait....");
        // Any non-empty stored uid sends the user on to QuizList; an empty string keeps them on
        // this screen.
        String uid=UtilMethods.getPreferenceString(getApplicationContext(),"uid");
        if(!uid.equals(""))
        {
            Intent i=new Intent(Register.this, QuizList.class);
            startActivity(i);
        }

        mLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked, top to bottom; the first empty field gets its toast
                // and the chain stops there.
                if(mfirstname.getText().toString().length()==0)
                {
                    Toast.makeText(Register.this, "Enter Valid First Name", Toast.LENGTH_SHORT).show();
                }
                else  if(mlastname.getText().toString().length()==0)
                {
                    Toast.makeText(Register.this, "Enter Valid Last Name", Toast.LENGTH_SHORT).show();
                }
                else  if(mMobile.getText().toString().length()==0)
                {
                    Toast.makeText(Register.this, "Enter Valid Mobile No.", Toast.LENGTH_SHORT).show();
                }
                else if(mEmail.getText().toString().length()==0)
                {
                    Toast.makeText(Register.this, "Enter Valid Email-id", Toast.LENGTH_SHORT).show();
                }
                else  if(mPassword.getText().toString().length()==0)
                {
                    Toast.makeText(Register.this, "Enter Valid Password", Toast.LENGTH_SHORT).show();
                }
                else {
                    SubmitRegister();
                }
            }
        });


        // This control opens LoginActivity without a transition animation and does not finish this
        // screen, so it stays on the back stack.
        mRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Register.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });
    }

    /**
     * Sends one registration POST and shows pDialog until either listener closes it. A new
     * RequestQueue is created on every call and stopped once its request is answered.
     */
    private void SubmitRegister() {
        // A fresh queue per call; both the success and error listeners stop it once the single
        // request is answered.
        RequestQueue queue = Volley.newRequestQueue(this);
        pDialog.show();
        StringRequest SR = new StringRequest(Request.Method.POST, Constants.REGISTER,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before any branch so the dialog never stays up after a reply,
                        // even if parsing fails.
                        pDialog.dismiss();
                        queue.stop();
                        // An empty body is treated like a failed request and the user is asked to
                        // try again.
                        if(response.equals("")) {
                            Toast.makeText(getApplicationContext(), "No Response! try again", Toast.LENGTH_SHORT).show();
                        }else{
                            try {
                                JSONObject object = new JSONObject(response);
                                Log.e("gr8MSG",object.getString("statuscode"));
                                // Only statuscode "1" counts as success; any other value falls
                                // through to the statusmessage toast.
                                if(object.getString("statuscode").equals("1")){
                                    Intent intent = new Intent(Register.this, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    startActivity(intent);
                                    // finish removes the registration screen so that going back
                                    // from login does not return here.
                                    finish();
                                }
                                else {
                                    Toast.makeText(Register.this, object.getString("statusmessage"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                Toast.makeText(getApplicationContext(), "No Response! try again", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Runs on timeout or on a network or HTTP error; no message is shown, the dialog
                // is hidden and the queue stopped.
                pDialog.hide();
                queue.stop();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                try {
                    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    app_version = pInfo.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                Map<String, String> params = new HashMap<String, String>();
                params.put("firstname",mfirstname.getText().toString());
                params.put("lastname",mlastname.getText().toString());
                params.put("mobile",mMobile.getText().toString());
                params.put("email_id",mEmail.getText().toString());
                params.put("password",mPassword.getText().toString());
                params.put("type","Android");
                params.put("version", app_version);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> params = new HashMap<>();
                params.put("Content-Type","application/x-www-form-urlencoded");
                return params;
            }
        };
        // 30000 ms timeout with 0 retries means exactly one attempt: after 30 seconds without an
        // answer, the error listener runs.
        SR.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        queue.add(SR);
    }
    @Override
    public void onBackPressed() {
        Intent intent=new Intent(Register.this, Home.class);
        startActivity(intent);
    }
}
