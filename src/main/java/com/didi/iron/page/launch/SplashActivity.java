/*
 * Runs app initialization, then after one second opens MainActivity and finishes itself.
 */
package com.didi.iron.page.launch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.iron.startup.AppInitializer;

import com.didi.iron.page.home.MainActivity;

/**
 * 启动页
 *
 */
public class SplashActivity extends AppCompatActivity {

  public final Handler handler = new Handler();

  private void goToMain() {
    startActivity(new Intent(this, MainActivity.class));
    finish();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    new AppInitializer(this).init();
    // The delay is in milliseconds; the no-argument Handler posts to the main thread's looper
    // because onCreate runs there.
    handler.postDelayed(this::goToMain, 1000);
  }

  @Override
  protected void onDestroy() {
    // Drops the pending goToMain so MainActivity is not opened after this activity is destroyed.
    handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }
}
