/*
 * Shows the second screen by inflating the activity_a2 layout; it has no state or logic of its
 * own.
 */
package com.fenvivio.developer4;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class A2 extends AppCompatActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a2);
    }
}
