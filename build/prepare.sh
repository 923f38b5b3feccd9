#!/usr/bin/env bash
# Build step before compiling (run by Maven in generate-sources):
#  1. the app's sources that are in the build: src/main/java less build/outside-build.txt, into target/app-src
#  2. the classes of each AAR into target/classes (test AARs into target/test-classes)
#  3. Debian's aapt: R classes for the app and every AAR package, and the resource package Robolectric loads;
#     BuildConfig
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk

rm -rf $T/app-src && mkdir -p $T && cp -r src/main/java $T/app-src
{ grep -v '^\s*\(#\|$\)' build/outside-build.txt || true; } | (cd $T/app-src && xargs -r -d '\n' rm -f --)

unpack() {  # $1 aar dir, $2 class output dir
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=$T/aar/$(basename "$aar" .aar)
    if [ ! -e "$d/.done" ]; then
      rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
      # aapt1 cannot read resources for API levels above the framework it links against, nor some aapt2 syntax
      find "$d/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9])' -exec rm -rf {} + 2>/dev/null || true
      [ -d "$d/res/values" ] && sed -i -E 's/<attr format="[a-z|]+" name="android:/<attr name="android:/g' "$d"/res/values/*.xml
      touch "$d/.done"
    fi
    if [ ! -e "$2/.aar-$(basename "$aar")" ]; then
      # META-INF is left out but for Kotlin's module files, which tell kotlinc where top-level declarations are
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -e "$j" ] || continue
        { unzip -qqo "$j" -d "$2" -x 'META-INF/*' || [ $? = 11 ]; }
        { unzip -qqo "$j" 'META-INF/*.kotlin_module' -d "$2" || [ $? = 11 ]; }
      done
      touch "$2/.aar-$(basename "$aar")"
    fi
  done
}
unpack $T/aars $T/classes
unpack $T/test-aars $T/test-classes

# resources: the app's first, then each AAR's; R for every package
S=(-S src/main/res)
PKGS=com.belvabex.common:com.belsano.callphone:com.belvabex.webview:com.belvabex.zxing:com.kernal.plateid
for d in $T/aar/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  grep -q "$(basename "$d")" <(ls $T/aars) 2>/dev/null || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS="$PKGS:$p"
  # the legacy support library's resources are AndroidX's under older formats: its R comes from the same table
  case "$(basename "$d")" in appcompat-v7-*|support-*|animated-vector-drawable-*|coordinatorlayout-28*|recyclerview-v7-*|constraint-layout-1*|swiperefreshlayout-28*|viewpager-28*|customview-28*|drawerlayout-28*|slidingpanelayout-*|cursoradapter-28*|asynclayoutinflater-*|loader-28*|print-28*|documentfile-28*|interpolator-28*|localbroadcastmanager-28*|versionedparcelable-28*|runtime-1*|livedata-*1.1.1|viewmodel-1*) continue ;; esac
  [ -d "$d/res" ] && S+=(-S "$d/res")
done
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${S[@]}" -A src/main/assets -I $FRAMEWORK_RES \
  --extra-packages "$PKGS" -J $T/generated-sources/r -F $T/resources.ap_
# BuildConfig, as Android's build generates it (the release build type)
cat > $T/generated-sources/r/com/braberel/manager/BuildConfig.java <<'JAVA'
package com.braberel.manager;

public final class BuildConfig {
  public static final String BUILD_TYPE = "release";
}
JAVA
find $T/generated-sources/r -name '*.java' > $T/r-sources.txt
javac -nowarn -encoding UTF-8 -source 8 -target 8 -d $T/classes @$T/r-sources.txt 2>&1 | grep -v '^warning' || true
