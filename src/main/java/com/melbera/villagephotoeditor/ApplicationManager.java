package com.melbera.villagephotoeditor;

import android.app.Application;

/**
 * The manifest's application class.
 */
public class ApplicationManager extends Application {
}
