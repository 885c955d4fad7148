#!/usr/bin/env bash
# Compiles src/main/java's Kotlin with the kotlin-android-extensions plugin (synthetic views, Parcelize), run by pom.xml in
# the compile phase with the project's compile classpath as $1. The output goes to its own folder first: kotlinc does not
# read the libraries' nested classes from the folder it writes to (target/classes holds the unpacked Android libraries).
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/kotlin-classes
rm -rf "$out"
java -cp 'target/kotlinc/*' org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 1.8 \
  -module-name hearthfailure -nowarn -Xskip-metadata-version-check -java-parameters -Xnullability-annotations=@android.annotation:warn \
  -XXLanguage:-ProhibitNonExhaustiveWhenOnAlgebraicTypes \
  -Xplugin=target/kotlinc/kotlin-android-extensions.jar \
  -P "plugin:org.jetbrains.kotlin.android:package=com.szg_tech.hearthfailure,plugin:org.jetbrains.kotlin.android:variant=main;$PWD/src/main/res,plugin:org.jetbrains.kotlin.android:experimental=true" \
  -cp "$1" -d "$out" src/main/java
cp -r "$out/." target/classes/
