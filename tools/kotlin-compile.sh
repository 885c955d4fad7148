#!/usr/bin/env bash
# Compiles the Kotlin sources with the kotlin-android-extensions plugin (synthetic views, Parcelize); run by pom.xml as
# `kotlin-compile.sh main|test <classpath>`. Main output goes to its own folder first: kotlinc does not read the libraries'
# nested classes from the folder it writes to (target/classes holds the unpacked Android libraries).
set -euo pipefail
cd "$(dirname "$0")/.."
if [ "$1" = main ]; then out=target/kotlin-classes sources=(src/main/java); else out=target/test-classes sources=(src/test/java stubs); fi
# Robolectric's test-parameter-injector carries module metadata that Kotlin 1.7 can't read; no test code uses it
classpath=$(tr ':' '\n' <<< "$2" | grep -v test-parameter-injector | paste -sd:)
[ "$1" = main ] && rm -rf "$out"
java -cp 'target/kotlinc/*' org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 1.8 \
  -module-name "hearthfailure-$1" -nowarn -Xskip-metadata-version-check -java-parameters \
  -Xnullability-annotations=@android.annotation:warn \
  -Xplugin=target/kotlinc/kotlin-android-extensions.jar \
  -P "plugin:org.jetbrains.kotlin.android:package=com.szg_tech.hearthfailure,plugin:org.jetbrains.kotlin.android:variant=main;$PWD/src/main/res,plugin:org.jetbrains.kotlin.android:experimental=true" \
  -cp "$classpath" -d "$out" "${sources[@]}"
if [ "$1" = main ]; then cp -r "$out/." target/classes/; fi
