/*
 * Handles sign-in. The login button posts the typed email and password as a form to
 * Constants.LOGIN through a Volley queue made for that attempt. A progress dialog stays up until a
 * reply or an error arrives. On statuscode "1" the screen saves the user's id and first and last
 * names from result, then replaces itself with QuizList. Any other status shows the server's
 * statusmessage. The register link opens Register without a transition animation.
 */
package com.evrovia.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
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

/**
 * Login form: posts to Constants.LOGIN, stores the user's id and names, then opens QuizList.
 */
public class LoginActivity extends AppCompatActivity {
    EditText mEmail, mPassword;
    TextView mLogin, mRegister;
    /**
     * Created once and reused for every attempt. SubmitLogin shows it, and both the reply and the
     * error listener dismiss it.
     */
    ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mEmail = findViewById(R.id.mEmail);
        mPassword = findViewById(R.id.mPassword);
        mLogin = findViewById(R.id.mLogin);
        mRegister = findViewById(R.id.mRegister);
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please Wait....");

        mLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubmitLogin();
            }
        });
        mRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, Register.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });
    }

    /**
     * Each call builds its own RequestQueue and stops it once its single request ends. The email
     * and password are read when Volley asks for the body in getParams, not at the moment of the
     * tap.
     */
    private void SubmitLogin() {
        RequestQueue queue = Volley.newRequestQueue(this);
        pDialog.show();
        StringRequest SR = new StringRequest(Request.Method.POST, Constants.LOGIN,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pDialog.dismiss();
                        // Stopping the queue ends its worker threads; this request is the only one
                        // it ever held.
                        queue.stop();
                        // An empty body counts as no reply and shows the same toast as unparseable
                        // JSON below.
                        if (response.equals("")) {
                            Toast.makeText(getApplicationContext(), "No Response! try again", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            // getString throws JSONException when statuscode, result or any user
                            // field is missing. That lands in the catch, which shows the
                            // no-response toast.
                            if (object.getString("statuscode").equals("1")) {
                                JSONObject result = object.getJSONObject("result");
                                // Constants supplies the JSON field names. The preference keys
                                // uid, firstname and lastname are what later screens read;
                                // AccountTest checks that uid is non-empty after a login.
                                UtilMethods.savePreference(getApplicationContext(), "uid", result.getString(Constants.USER_ID));
                                UtilMethods.savePreference(getApplicationContext(), "firstname", result.getString(Constants.FRIST_NAME));
                                UtilMethods.savePreference(getApplicationContext(), "lastname", result.getString(Constants.LAST_NAME));
                                startActivity(new Intent(LoginActivity.this, QuizList.class));
                                // finish removes the login screen, so Back from QuizList does not
                                // return to the form.
                                finish();
                            } else {
                                // Shows the server's own text. AccountTest, for example, expects
                                // "Invalid email or password" after a wrong password.
                                Toast.makeText(LoginActivity.this, object.getString("statusmessage"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), "No Response! try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                // Timeouts and HTTP errors only close the dialog and stop the queue; no message is
                // shown.
                queue.stop();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email_id", mEmail.getText().toString());
                params.put("password", mPassword.getText().toString());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The body is sent form-encoded, matching the map returned by getParams.
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };
        // A 30-second timeout with zero retries, so each tap sends the POST at most once. The
        // backoff multiplier has no effect without retries.
        SR.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(SR);
    }
}
