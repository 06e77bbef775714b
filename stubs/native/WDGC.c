/*
 * Replaces the maker's native WDGC library (WDGC.dll / libWDGC.so), which can't be had.
 * Native side of com.garlevel.omni.wf.util.misc.InvokeNativeMethod.fetchAndReplaceTemplate:
 * fills a TEXT template in place. argString is "&<tag>&value@format&<tag2>&value2@format...";
 * each "&<tag>&" of the file becomes its value (the "@format" part is dropped), a placeholder
 * with no value becomes "**Not known**" as in the Java WDGC, and the file is written back.
 * Returns 0, 1 when the file can't be read, 2 when it can't be written.
 * Built by stubs/pom.xml into stubs/target/native/libWDGC.so.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define NOT_KNOWN "**Not known**"

/* tokens alternate tag names and values; returns the value of the tag, or NULL */
static const char *lookup(char **tokens, int count, const char *tag, size_t len)
{
	int i;

	for (i = 0; i + 1 < count; i += 2)
		if (strlen(tokens[i]) == len && strncmp(tokens[i], tag, len) == 0)
			return tokens[i + 1];
	return NULL;
}

/* the next "&<tag>&" from s (a tag holds no '&', '<' or '>'), its ">&" in *close; or NULL */
static char *next_tag(char *s, char **close)
{
	for (; (s = strstr(s, "&<")) != NULL; s++) {
		*close = s + 2 + strcspn(s + 2, "&<>");
		if (strncmp(*close, ">&", 2) == 0)
			return s;
	}
	return NULL;
}

static int fill(const char *name, char **tokens, int count)
{
	FILE *file = fopen(name, "rb");
	char *text, *p, *start, *tag, *end;
	const char *value;
	long size;
	int failed;

	if (file == NULL)
		return 1;
	fseek(file, 0, SEEK_END);
	size = ftell(file);
	rewind(file);
	text = size < 0 ? NULL : malloc(size + 1);
	if (text == NULL || fread(text, 1, size, file) != (size_t) size) {
		fclose(file);
		free(text);
		return 1;
	}
	fclose(file);
	text[size] = '\0';

	file = fopen(name, "wb");
	if (file == NULL) {
		free(text);
		return 2;
	}
	p = text;
	while ((start = strstr(p, "&<")) != NULL) {
		tag = start + 2;
		end = strstr(tag, ">&");
		/* like WDGC's pattern, a placeholder does not span lines */
		if (end == NULL || strcspn(tag, "\r\n") < (size_t) (end - tag)) {
			fwrite(p, 1, tag - p, file);
			p = tag;
			continue;
		}
		value = lookup(tokens, count, tag, end - tag);
		fwrite(p, 1, start - p, file);
		fputs(value != NULL ? value : NOT_KNOWN, file);
		p = end + 2;
	}
	fputs(p, file);
	failed = ferror(file);
	if (fclose(file) != 0)
		failed = 1;
	free(text);
	return failed ? 2 : 0;
}

JNIEXPORT jint JNICALL Java_com_garlevel_omni_wf_util_misc_InvokeNativeMethod_fetchAndReplaceTemplate
	(JNIEnv *env, jobject self, jstring docFileName, jstring argString)
{
	const char *name = (*env)->GetStringUTFChars(env, docFileName, NULL);
	const char *arg = (*env)->GetStringUTFChars(env, argString, NULL);
	char *args = strdup(arg);
	char **tokens = malloc((strlen(arg) / 2 + 1) * sizeof(char *));
	char *start, *close, *tag, *value, *at;
	int count = 0, result;

	/* as WDGC does: each "&<tag>&" is followed by its value, which runs up to the next "&<tag>&" */
	for (start = next_tag(args, &close); start != NULL; ) {
		tag = start + 2;
		*close = '\0';
		value = close + 2;
		if ((start = next_tag(value, &close)) != NULL)
			*start = '\0';
		if (*value != '\0') {
			if ((at = strrchr(value, '@')) != NULL)
				*at = '\0';
			tokens[count++] = tag;
			tokens[count++] = value;
		}
	}
	result = fill(name, tokens, count);

	free(tokens);
	free(args);
	(*env)->ReleaseStringUTFChars(env, argString, arg);
	(*env)->ReleaseStringUTFChars(env, docFileName, name);
	return result;
}
