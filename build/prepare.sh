#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs onto the class path, jetifies the
# ones still compiled against android.support, rewrites the aapt2-era syntax aapt1 rejects in the
# libraries' resources, and runs aapt into R.java files and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1 = aar folder, $2 = class output folder
  for aar in "$T/aar/$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir="$T/unpacked/$1/$name"
    [ -d "$dir" ] && continue
    [ "$1" = test ] && [ -e "$T/aar/main/$name.aar" ] && continue
    mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ] && unzip -p "$dir/classes.jar" | grep -ac 'android/support/' > /dev/null \
        && ! unzip -l "$dir/classes.jar" | grep -c ' androidx/' > /dev/null; then
      java -cp "$JETIFIER_CP" build/Jetify.java "$aar" "$T/unpacked/$name-jetified.aar"
      rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$T/unpacked/$name-jetified.aar" -d "$dir"
    fi
    mkdir -p "$2"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]; fi
    done
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
      find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  done
}
unpack main "$T/classes"
unpack test "$T/test-classes"

stamp="$T/resources.ap_"
if [ -f "$stamp" ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml -newer "$stamp" | head -1)" ]; then
  exit 0
fi
args=(); packages=()
for dir in "$T"/unpacked/main/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && args+=(-S "$dir/res")
  packages+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v "^$APP_PACKAGE\$" | paste -sd:)
# New resource ids: the app's classes hold R constants inlined, so they are compiled again.
rm -rf "$T/generated-sources/r" "$T/classes/${APP_PACKAGE//.//}" "$T/test-classes/${APP_PACKAGE//.//}"
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --custom-package "$APP_PACKAGE" --extra-packages "$extra" \
  -F "$stamp"
# The app's Manifest class is its own source (Manifest.java); aapt's copy would clash.
rm -f "$T/generated-sources/r/${APP_PACKAGE//.//}/Manifest.java"
# The R files are large; their comments only slow javac down.
find "$T/generated-sources/r" -name R.java -exec perl -0pi -e 's#/\*.*?\*/##gs' {} +
