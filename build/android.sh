#!/bin/bash
# Build step run by the pom (antrun, generate-sources): unpacks the AARs that
# maven-dependency-plugin copied into target/aar, puts their classes into
# target/classes, makes R with Debian's aapt and writes Robolectric's test config.
set -euo pipefail
T=${1:-target}
B=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=(-S "$B/src/main/res")
pkgs=()
for aar in "$T"/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && mkdir -p "$d"
  # take only the parts that this AAR holds
  mapfile -t parts < <(unzip -Z1 "$aar" | grep -E '^(classes\.jar|R\.txt|AndroidManifest\.xml|res/.+|libs/[^/]+\.jar)$' || true)
  [ ${#parts[@]} -gt 0 ] && unzip -qo "$aar" "${parts[@]}" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$T/classes"
  done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ]; then
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
pkgs+=(com.tencent.qcloud.tim.uikit)  # R for the project's own TUIKit holders (its layouts are in src/main/res)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay ${extra:+--extra-packages "$extra"} \
  -J "$T/generated-sources/r" -M "$B/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$T" && pwd)/resources.ap_
android_custom_package=com.dorrafen.eworkpad
PROPS
