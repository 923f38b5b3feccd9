#!/usr/bin/env bash
# Kotlin step (Maven process-sources): the embeddable Kotlin 1.7.21 compiler, with the kotlin-android-extensions
# plugin built for it (kotlinx.android.synthetic from the layouts in src/main/res), reading the Java sources;
# its classes go to target/kotlin-classes and then into target/classes, before javac.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
K=$T/kotlinc
rm -rf $T/kotlin-classes && mkdir -p $T/kotlin-classes
find $T/app-src stubs/java -name '*.kt' > $T/kotlin-sources.txt
if [ -s $T/kotlin-sources.txt ]; then
  java -Xmx6g -Xss8m -cp "$(ls $K/*.jar | grep -v android-extensions | tr '\n' :)" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
    -no-stdlib -no-reflect -jvm-target 1.8 -nowarn -Xskip-metadata-version-check -Xnullability-annotations=@android.annotation:ignore \
    -Xplugin=$K/kotlin-android-extensions-1.7.21.jar \
    -P plugin:org.jetbrains.kotlin.android:package=com.braberel.manager \
    -P "plugin:org.jetbrains.kotlin.android:variant=main;$PWD/src/main/res" \
    -cp "$(cat $T/compile-classpath.txt):$T/classes" -d $T/kotlin-classes \
    @$T/kotlin-sources.txt $T/app-src stubs/java
fi
cp -r $T/kotlin-classes/. $T/classes/
