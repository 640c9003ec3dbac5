/*
 * On creation it sets its content view, appends two identical entries to the list on
 * Test.instance, and finishes at once, so its only lasting effect is on that list.
 */
package com.game.doteenpanch;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Test2Activity extends AppCompatActivity {
   public Map<Integer, View> viewCache = (Map)(new LinkedHashMap());

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(2131427372);
      Test.instance.entries.add("3333");
      Test.instance.entries.add("3333");
      this.finish();
   }
}
