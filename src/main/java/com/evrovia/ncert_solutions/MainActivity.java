/*
 * Android activity that shows Flutter content, inheriting all behavior unchanged from
 * FlutterActivity.
 */
package com.evrovia.ncert_solutions;

import io.flutter.embedding.android.FlutterActivity;

public class MainActivity extends FlutterActivity {}
