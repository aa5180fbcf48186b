#!/usr/bin/env bash
# Run by Maven (generate-sources), from the project root, after the AARs are copied into target/aar-files:
# 1. target/src-main: src/main/java less the files that left-out.txt lists (what the build compiles);
# 2. the AARs' classes into target/classes, where both compilers and the tests find them;
# 3. aapt: the app's and every library's R.java and the resources package that Robolectric reads.
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf $T/src-main && mkdir -p $T && cp -al src/main/java $T/src-main
if [ -f left-out.txt ]; then
  grep -v '^\s*\(#\|$\)' left-out.txt | sed 's#^src/main/java/##' | while read -r f; do rm -f "$T/src-main/$f"; done
fi

mkdir -p $T/classes $T/aar
# Each AAR is unpacked once; one added to the pom later is unpacked on the next build.
for a in $T/aar-files/*.aar; do
  d="$T/aar/$(basename "$a" .aar)"
  [ -d "$d" ] && continue
  unzip -qo "$a" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || mkdir -p "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    unzip -qo "$j" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' -d $T/classes 2>/dev/null || true
  done
done

# Debian's aapt knows the API 29 framework only: rewrite the libraries' resources it can't read.
rm -rf $T/lib-res && mkdir -p $T/lib-res
packages=()
for d in $T/aar/*/; do
  name=$(basename "$d")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && packages+=("$p")
  fi
  [ -d "$d/res" ] || continue
  mkdir -p "$T/lib-res/$name"
  for sub in "$d"res/*/; do
    s=$(basename "$sub")
    if [[ $s =~ -v([0-9]+) ]] && [ "${BASH_REMATCH[1]}" -ge 30 ] && [[ $s != layout-* ]]; then continue; fi
    cp -r "$sub" "$T/lib-res/$name/$s"
  done
  find "$T/lib-res/$name" -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]*)">\s*</id>#<item type="id" name="\1"/>#g' \
    -e '/android:lStar/d' -e 's#\s*android:lStar="[^"]*"##g' {} +
done

res_args=(); [ -d src/main/res ] && res_args=(-S src/main/res)
for d in $T/lib-res/*/; do res_args+=(-S "$d"); done
extra=$(printf '%s\n' "${packages[@]}" | grep -vx com.lanvavia.notes | sort -u | paste -sd: -)
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml "${res_args[@]}" \
  --extra-packages "$extra" -I $FRAMEWORK -F $T/resources.ap_

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.lanvavia.notes
EOF
