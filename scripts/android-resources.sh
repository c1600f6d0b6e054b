#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts the classes of their classes.jar into
# target/classes (Maven puts no AAR on a class path, but compiles and tests against that folder),
# and runs Debian's aapt
# over src/main/res and the libraries' res/ to make com.belriren.R, each library's R and
# target/resources.ap_ (the resource APK that Robolectric loads).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"
res_args=()
packages=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt 0.2 does not know the <id name=".."/> short form of newer libraries.
    find "$dir/res" -name 'values*.xml' -exec sed -i -E 's#<id name="([^"]+)"[ ]*/>#<item type="id" name="\1"/>#g' {} +
    # Material's time-picker layouts need constraintlayout 2 and forward id references, which
    # aapt 0.2 cannot compile; the app shows no time picker.
    rm -f "$dir"/res/layout*/material_clock*.xml "$dir"/res/layout*/material_time*.xml \
      "$dir"/res/layout*/material_textinput_timepicker.xml "$dir"/res/layout*/material_radial_view_group.xml
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$extra"
