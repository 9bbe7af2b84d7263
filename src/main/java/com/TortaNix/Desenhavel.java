/*
 * Lets a type draw itself onto a Canvas given by the caller.
 */
package com.TortaNix;

import android.graphics.Canvas;

public interface Desenhavel {
	public void desenhar(Canvas canvas);
}
