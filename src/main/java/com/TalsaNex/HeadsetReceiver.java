/*
 * Switches call audio between headset and speaker when a wired headset is plugged in or out.
 * ativar stores the AudioManager in a static field and registers one receiver instance for
 * ACTION_HEADSET_PLUG. onReceive uses that AudioManager to turn Bluetooth SCO and in-call mode on
 * and the speaker off, or the reverse. desativar unregisters the receiver and clears the static
 * fields, so ativar must run before any broadcast is handled.
 */
package com.TalsaNex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.util.Log;

public class HeadsetReceiver extends BroadcastReceiver {
	private static final String TAG = "Receiver";
	
	/**
	 * Makes ativar and desativar act only once each, so the receiver is never registered twice or
	 * unregistered when it was not registered.
	 */
	private static boolean ativado = false;
	
	private static AudioManager audio;
	
	private static HeadsetReceiver headsetReceiver;
	
	public void onReceive(Context context, Intent intent){
		Log.i(TAG, "--------------------- RECEIVER ----------------------");
		if(intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)){
			// The extra is 1 when plugged; a missing extra defaults to 0 and takes the unplugged
			// branch.
			boolean headsetConectado = intent.getIntExtra("state", 0)==1;
			Log.i(TAG, "headsetConectado:"+headsetConectado);
			if(headsetConectado){
				audio.setBluetoothScoOn(true);
				audio.startBluetoothSco();
				audio.setMode(AudioManager.MODE_IN_CALL);
				audio.setSpeakerphoneOn(false);
			}else{
				audio.setBluetoothScoOn(false);
				audio.stopBluetoothSco();
				audio.setMode(AudioManager.MODE_NORMAL);
				audio.setSpeakerphoneOn(true);
			}
		}
		Log.i(TAG, "----------------------------------------------------");
	}
	
	/**
	 * Ativa o receiver que detecta quando algum headset é conectado ou desconectado
	 * <p>Por meio dele, é possível mostrar a chamada no headset do celular ao invés de no speaker. 
	*/
	public static synchronized void ativar(Context context){
		if(!ativado){
			ativado = true;
			// audio is set before registering because onReceive depends on it, and the headset
			// plug broadcast is sticky, so the current state arrives right after registering.
			audio = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
			headsetReceiver = new HeadsetReceiver();
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
			context.registerReceiver(headsetReceiver, intentFilter);
		}
	}
	
	/** Desativa o headsetReceiver*/
	public static synchronized void desativar(Context context){
		if(ativado){
			// The Context should be the one the receiver was registered on, or Android throws
			// IllegalArgumentException; unregistering before clearing audio stops further
			// broadcasts from reaching onReceive.
			context.unregisterReceiver(headsetReceiver);
			headsetReceiver = null;
			audio = null;
			ativado = false;
		}
	}
	
}
