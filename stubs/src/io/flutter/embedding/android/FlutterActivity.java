// Stand-in for Flutter's FlutterActivity (engine host): a plain Activity that shows nothing.
package io.flutter.embedding.android;

import android.app.Activity;

public class FlutterActivity extends Activity {
}
