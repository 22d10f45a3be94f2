#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aar: their classes go into
# target/classes, their res/ folders and manifest packages feed Debian's aapt, which makes R for
# the app, the project's own library packages and every AAR, plus target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/classes" "$T/aar-x" "$T/generated-sources/r"
stamp="$T/aar-x/.done"
res_args=()
pkgs="com.elsaria.libframe:com.elsaria.libloading:com.elsaria.common:com.umeng.umcrash"
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar-x/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ] && [ -s "$dir/classes.jar" ]; then
      unzip -q -o "$dir/classes.jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
    fi
    for j in "$dir"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
done
# SmartRefreshLayout's classes name the old support library: map them to AndroidX (see Jetify.java).
if [ -d "$T/classes/com/scwang" ] && [ ! -f "$T/aar-x/.jetified" ]; then
  java -cp "$T/tools/asm-9.6.jar:$T/tools/asm-commons-9.6.jar" scripts/Jetify.java "$T/classes/com/scwang"
  touch "$T/aar-x/.jetified"
fi
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" --extra-packages "$pkgs" -F "$T/resources.ap_"
