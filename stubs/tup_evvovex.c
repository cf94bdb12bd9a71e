/*
 * Stand-in for the native conference engine (libtup_evvovex) and the conference server behind it,
 * which can't be had. It holds every native method of evvovex.sdk.TupEvvoVexManager, prints each
 * call with its arguments, keeps what a server would (auth code, server, booked conferences, open
 * handles), and answers at once through the manager's processNotifyCallback(int, String) with the
 * message numbers and tags that TupEvvoVexManager.notifyCallback reads.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define PREFIX "Java_evvovex_sdk_TupEvvoVexManager_"
#define METHOD(type, name) JNIEXPORT type JNICALL Java_evvovex_sdk_TupEvvoVexManager_##name
/* The Java name of the native method this is used in. */
#define NAME (__func__ + sizeof(PREFIX) - 1)

static jobject manager;
static int hasAuthCode, hasServer;
static char **confNames;
static int confCount;
static char *handleOpen;
static int handleCount;

/* s (NULL or malloc'd) with the formatted text appended, in a new malloc'd string. */
static char *append(char *s, const char *fmt, ...) {
    va_list ap, copy;
    size_t len = s ? strlen(s) : 0;
    va_start(ap, fmt);
    va_copy(copy, ap);
    int n = vsnprintf(NULL, 0, fmt, copy);
    va_end(copy);
    s = realloc(s, len + n + 1);
    vsnprintf(s + len, n + 1, fmt, ap);
    va_end(ap);
    return s;
}

static char *chars(JNIEnv *env, jstring js) {
    if (js == NULL) return strdup("null");
    const char *c = (*env)->GetStringUTFChars(env, js, NULL);
    char *s = strdup(c);
    (*env)->ReleaseStringUTFChars(env, js, c);
    return s;
}

static char *describe(JNIEnv *env, jobject o) {
    jmethodID toString = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, o), "toString", "()Ljava/lang/String;");
    return chars(env, (*env)->CallObjectMethod(env, o, toString));
}

/* The text of <name>...</name> in s, "" when absent or null (TupParser writes a null String as "null"). */
static char *tag(const char *s, const char *name) {
    char *open = append(NULL, "<%s>", name), *close = append(NULL, "</%s>", name);
    const char *a = strstr(s, open), *b = a ? strstr(a + strlen(open), close) : NULL;
    char *value = b ? strndup(a + strlen(open), b - a - strlen(open)) : strdup("");
    free(open);
    free(close);
    if (strcmp(value, "null") == 0) value[0] = '\0';
    return value;
}

static int number(const char *s, const char *name) {
    char *value = tag(s, name);
    int n = atoi(value);
    free(value);
    return n;
}

/* Prints the line on the JVM's System.out, so that it stands among the caller's own output. */
static void say(JNIEnv *env, char *line) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jobject out = (*env)->GetStaticObjectField(env, system,
            (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
    jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
    free(line);
}

static void answer(JNIEnv *env, int type, char *msg) {
    jmethodID notify = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, manager),
            "processNotifyCallback", "(ILjava/lang/String;)V");
    (*env)->CallVoidMethod(env, manager, notify, type, (*env)->NewStringUTF(env, msg));
    free(msg);
}

/* Prints "name(n, s)" and returns s. */
static char *sayIntAndString(JNIEnv *env, const char *name, jint n, jstring js) {
    char *s = chars(env, js);
    say(env, append(NULL, "%s(%d, %s)", name, n, s));
    return s;
}

static int isOpen(jint h) {
    return h >= 1 && h <= handleCount && handleOpen[h - 1];
}

/* The result message of a request on handle h, with the tags in extra (freed) after the result. */
static jint onHandle(JNIEnv *env, int type, jint h, char *extra) {
    answer(env, type, append(NULL, "<handle>%d</handle><result>%d</result>%s", h, isOpen(h) ? 0 : 1, extra ? extra : ""));
    free(extra);
    return 0;
}

static jint book(JNIEnv *env, const char *name, char *info) {
    say(env, append(NULL, "%s(%s)", name, info));
    if (!hasServer) {
        answer(env, 2, strdup(""));
    } else if (!hasAuthCode) {
        answer(env, 1, strdup(""));
    } else {
        confNames = realloc(confNames, (confCount + 1) * sizeof *confNames);
        confNames[confCount++] = tag(info, "confName");
        answer(env, 0, strdup("<result>0</result><reason>0</reason>"));
    }
    free(info);
    return 0;
}

METHOD(void, jniInit)(JNIEnv *env, jobject self) {
    if (manager != NULL) (*env)->DeleteGlobalRef(env, manager);
    manager = (*env)->NewGlobalRef(env, self);
    say(env, append(NULL, "%s()", NAME));
}

METHOD(void, tupEvvovexInitC)(JNIEnv *env, jobject self) {
    say(env, append(NULL, "%s()", NAME));
}

static void sayLog(JNIEnv *env, const char *name, jint logType, jint logLevel, jint size, jstring path) {
    char *p = chars(env, path);
    say(env, append(NULL, "%s(%d, %d, %d, %s)", name, logType, logLevel, size, p));
    free(p);
}

METHOD(void, tupEvvovexLogConfigC)(JNIEnv *env, jobject self, jint logType, jint logLevel, jint logNum, jstring path) {
    sayLog(env, NAME, logType, logLevel, logNum, path);
}

METHOD(jint, tupEvvovexLogSetParamsC)(JNIEnv *env, jobject self, jint logType, jint logLevel, jint logSize, jstring path) {
    sayLog(env, NAME, logType, logLevel, logSize, path);
    return 0;
}

METHOD(jint, tupEvvovexSetAuthCodeC)(JNIEnv *env, jobject self, jstring code, jstring secret) {
    char *c = chars(env, code), *s = chars(env, secret);
    say(env, append(NULL, "%s(%s, %s)", NAME, c, s));
    hasAuthCode = code != NULL && c[0] != '\0';
    free(c);
    free(s);
    return 0;
}

METHOD(jint, tupEvvovexSetConfParamsC)(JNIEnv *env, jobject self, jstring addr, jint port) {
    char *a = chars(env, addr);
    say(env, append(NULL, "%s(%s, %d)", NAME, a, port));
    hasServer = addr != NULL && a[0] != '\0';
    free(a);
    return 0;
}

/* The setters that only print: token, conference type, proxy, MediaX version, init param. */
static jint setter(JNIEnv *env, const char *name, char *value) {
    say(env, append(NULL, "%s(%s)", name, value));
    free(value);
    return 0;
}

METHOD(jint, tupEvvovexSetTokenC)(JNIEnv *env, jobject self, jstring token) {
    return setter(env, NAME, chars(env, token));
}

METHOD(jint, tupEvvovexSetConfTypeC)(JNIEnv *env, jobject self, jint type) {
    return setter(env, NAME, append(NULL, "%d", type));
}

METHOD(jint, tupEvvovexSetProxyC)(JNIEnv *env, jobject self, jstring info) {
    return setter(env, NAME, chars(env, info));
}

METHOD(jint, tupEvvovexSetMediaXVersionC)(JNIEnv *env, jobject self, jstring url) {
    return setter(env, NAME, chars(env, url));
}

METHOD(jint, tupEvvovexInitParamC)(JNIEnv *env, jobject self, jstring data) {
    return setter(env, NAME, chars(env, data));
}

METHOD(jint, tupEvvovexBookConfC)(JNIEnv *env, jobject self, jobject info) {
    return book(env, NAME, describe(env, info));
}

METHOD(jint, tupEvvovexBookConfMediaxC)(JNIEnv *env, jobject self, jstring info) {
    return book(env, NAME, chars(env, info));
}

METHOD(jint, tupEvvovexGetConfListC)(JNIEnv *env, jobject self, jobject request) {
    char *info = describe(env, request), *list = strdup("");
    say(env, append(NULL, "%s(%s)", NAME, info));
    int start = number(info, "confStartSeq"), count = number(info, "confCount"), sent = 0, i;
    for (i = start; i >= 0 && i < confCount && sent < count; i++, sent++) {
        list = append(list, "<ucConfID%d>%d</ucConfID%d><ucConfName%d>%s</ucConfName%d>",
                sent, i + 1, sent, sent, confNames[i], sent);
    }
    answer(env, 3, append(NULL, "<usConfCount>%d</usConfCount><usConfStartSeq>%d</usConfStartSeq>"
            "<ucRemainConf>%d</ucRemainConf>%s", sent, start, i >= 0 && i < confCount, list));
    free(list);
    free(info);
    return 0;
}

METHOD(jint, tupEvvovexCreateConfHandleC)(JNIEnv *env, jobject self, jint type, jstring confInfo) {
    free(sayIntAndString(env, NAME, type, confInfo));
    handleOpen = realloc(handleOpen, ++handleCount);
    handleOpen[handleCount - 1] = 1;
    return handleCount;
}

METHOD(jint, tupEvvovexDestroyConfHandleC)(JNIEnv *env, jobject self, jint h) {
    say(env, append(NULL, "%s(%d)", NAME, h));
    if (!isOpen(h)) return 1;
    handleOpen[h - 1] = 0;
    return 0;
}

METHOD(jint, tupEvvovexPostponeConfC)(JNIEnv *env, jobject self, jint h, jint time) {
    say(env, append(NULL, "%s(%d, %d)", NAME, h, time));
    return onHandle(env, 5, h, NULL);
}

METHOD(jint, tupEvvovexEndConfC)(JNIEnv *env, jobject self, jint h) {
    say(env, append(NULL, "%s(%d)", NAME, h));
    onHandle(env, 9, h, strdup("<releaseType>0</releaseType>"));
    if (isOpen(h)) handleOpen[h - 1] = 0;
    return 0;
}

METHOD(jint, tupEvvovexAddAttendeeC)(JNIEnv *env, jobject self, jint h, jstring terminal) {
    free(sayIntAndString(env, NAME, h, terminal));
    return onHandle(env, 13, h, NULL);
}

METHOD(jint, tupEvvovexRemoveAttendeeC)(JNIEnv *env, jobject self, jint h, jstring terminal) {
    free(sayIntAndString(env, NAME, h, terminal));
    return onHandle(env, 14, h, NULL);
}

METHOD(jint, tupEvvovexCallAttendeeC)(JNIEnv *env, jobject self, jint h, jstring terminal) {
    char *t = sayIntAndString(env, NAME, h, terminal), *n = tag(t, "number");
    char *extra = append(NULL, "<number>%s</number>", n);
    free(n);
    free(t);
    return onHandle(env, 18, h, extra);
}

METHOD(jint, tupEvvovexHangupAttendeeC)(JNIEnv *env, jobject self, jint h, jstring terminal) {
    free(sayIntAndString(env, NAME, h, terminal));
    return onHandle(env, 19, h, NULL);
}

METHOD(jint, tupEvvovexWatchAttendeeC)(JNIEnv *env, jobject self, jint h, jstring terminal) {
    free(sayIntAndString(env, NAME, h, terminal));
    return onHandle(env, 22, h, NULL);
}

METHOD(jint, tupEvvovexMuteAttendeeC)(JNIEnv *env, jobject self, jint h, jstring terminal, jint mute) {
    char *t = chars(env, terminal);
    say(env, append(NULL, "%s(%d, %s, %d)", NAME, h, t, mute));
    char *extra = append(NULL, "<updateType>1</updateType><ucM>%d</ucM><ucT>%d</ucT><ucMute>%d</ucMute>",
            number(t, "m"), number(t, "t"), mute);
    free(t);
    return onHandle(env, 6, h, extra);
}

METHOD(jint, tupEvvovexBroadcastAttendeeC)(JNIEnv *env, jobject self, jint h, jstring terminal, jint cast) {
    char *t = chars(env, terminal);
    say(env, append(NULL, "%s(%d, %s, %d)", NAME, h, t, cast));
    free(t);
    return onHandle(env, cast == 1 ? 10 : 21, h, NULL);
}

METHOD(jint, tupEvvovexLockConfC)(JNIEnv *env, jobject self, jint h, jint lock) {
    say(env, append(NULL, "%s(%d, %d)", NAME, h, lock));
    return onHandle(env, 28, h, append(NULL, "<operateType>%d</operateType>", lock));
}

METHOD(jint, tupEvvovexSwitchAuditSitesDirC)(JNIEnv *env, jobject self, jint h, jint dir) {
    say(env, append(NULL, "%s(%d, %d)", NAME, h, dir));
    return onHandle(env, 33, h, append(NULL, "<oprationType>%d</oprationType>", dir));
}

METHOD(jint, tupEvvovexRequestChairmanC)(JNIEnv *env, jobject self, jint h, jstring password) {
    free(sayIntAndString(env, NAME, h, password));
    return onHandle(env, 7, h, NULL);
}

METHOD(jint, tupEvvovexReleaseChairmanC)(JNIEnv *env, jobject self, jint h) {
    say(env, append(NULL, "%s(%d)", NAME, h));
    return onHandle(env, 8, h, NULL);
}

METHOD(jint, tupEvvovexGetConfParamsC)(JNIEnv *env, jobject self, jstring request) {
    char *r = chars(env, request);
    say(env, append(NULL, "%s(%s)", NAME, r));
    answer(env, 31, append(NULL, "<result>0</result>%s", r));
    free(r);
    return 0;
}

METHOD(jstring, tupEvvovexGetConfResourceC)(JNIEnv *env, jobject self, jstring request) {
    char *r = chars(env, request), *url = tag(r, "confURL"), *body = tag(r, "reqbody");
    say(env, append(NULL, "%s(%s)", NAME, r));
    char *data = url[0] != '\0' ? append(NULL, "<data>%s</data>", body) : strdup("");
    jstring result = (*env)->NewStringUTF(env, data);
    free(data);
    free(body);
    free(url);
    free(r);
    return result;
}
