#!/usr/bin/env bash
# Makes what the Maven build needs before it resolves its dependencies:
#  - target/libs/android-libs.jar (and android-test-libs.jar): the classes of every AAR, merged into one jar
#  - target/generated-sources/r: R.java for the app and each library, linked by Debian's aapt (aapt1)
#  - target/resources.ap_: the linked resources that Robolectric loads
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mvn -B -q -f build/aars.xml dependency:copy-dependencies -DincludeScope=test -DoutputDirectory="$PWD/$T/aars"

rm -rf "$T/aar-x" "$T/aar-res" "$T/libs" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/aar-res" "$T/libs/main" "$T/libs/test" "$T/generated-sources/r"
packages=com.bradara.go
res_args=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  x="$T/aar-x/$name"
  mkdir -p "$x" && unzip -q -o "$aar" -d "$x"
  case "$name" in monitor-*|espresso-idling-resource-*) dest="$T/libs/test" ;; *) dest="$T/libs/main" ;; esac
  [ -f "$x/classes.jar" ] && (cd "$dest" && unzip -q -o "../../../$x/classes.jar" 2>/dev/null || true)
  for j in "$x"/libs/*.jar; do [ -f "$j" ] && (cd "$dest" && unzip -q -o "../../../$j" 2>/dev/null || true); done
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    cp -r "$x/res" "$T/aar-res/$name"
    res_args+=(-S "$T/aar-res/$name")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
    case "$pkg" in androidx.cardview|androidx.lifecycle.viewmodel.savedstate) ;; *) packages="$packages:$pkg" ;; esac
  fi
done
# keep only the Kotlin module files of META-INF (they make a library's Kotlin extensions visible)
find "$T/libs" -path '*/META-INF/*' ! -name '*.kotlin_module' -type f -delete
python3 build/fix_res.py "$T/aar-res"
(cd "$T/libs/main" && jar cf ../android-libs.jar .)
(cd "$T/libs/test" && jar cf ../android-test-libs.jar .)

mkdir -p "$T/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$packages" -F "$T/resources.ap_"
