package com.fenvivio.developer4;

import android.os.Bundle;

import b.b.c.j;

/**
 * Screen showing the activity_a2 layout; keeps no state of its own.
 */
public class A2 extends j
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a2);
    }
}
