package com.quavoro.videoeditor.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the editor screens.
 */
public class BaseActivity extends AppCompatActivity {
}
