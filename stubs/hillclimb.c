/* Stand-in for the game's native library (engine and renderer, not rebuilt here): it defines only the
   natives that the Java code calls, and hands a line saying what the game received to HCJNI.print. */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *text)
{
	jclass hcjni = (*env)->FindClass(env, "com/zentarel/kothgame/HCJNI");
	jmethodID print = (*env)->GetStaticMethodID(env, hcjni, "print", "(Ljava/lang/String;)V");
	(*env)->CallStaticVoidMethod(env, hcjni, print, (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_com_zentarel_ngamelib_NStore_storeIsAvailable(JNIEnv *env, jclass cls, jboolean isAvailable)
{
	say(env, isAvailable ? "storeIsAvailable true" : "storeIsAvailable false");
}

JNIEXPORT void JNICALL Java_com_zentarel_ngamelib_NStore_storeItemChangedState(JNIEnv *env, jclass cls, jstring item, jint state)
{
	char text[512];
	const char *id = (*env)->GetStringUTFChars(env, item, NULL);
	snprintf(text, sizeof text, "storeItemChangedState %s %d", id, (int) state);
	(*env)->ReleaseStringUTFChars(env, item, id);
	say(env, text);
}

JNIEXPORT void JNICALL Java_com_zentarel_ngamelib_NStore_storeTransactionsRestored(JNIEnv *env, jclass cls)
{
	say(env, "storeTransactionsRestored");
}
