/* The API settings TorrentViewModel reads, Base64-encoded: this machine's stand-in search server. */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_eltevik_torrentfinder_viewModel_TorrentViewModel_getAPIKey(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "aHR0cDovL2xvY2FsaG9zdDozODkxNy8=");
}

JNIEXPORT jstring JNICALL
Java_com_eltevik_torrentfinder_viewModel_TorrentViewModel_getHOSTName(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "bG9jYWxob3N0");
}

JNIEXPORT jstring JNICALL
Java_com_eltevik_torrentfinder_viewModel_TorrentViewModel_getPATH(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "c2VhcmNo");
}
