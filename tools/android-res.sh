#!/usr/bin/env bash
# Build step of the Android modules: unpacks the AARs that maven-dependency-plugin copied to
# BUILD/aars (their classes onto the class path in BUILD/classes, their res kept for aapt), then
# links the module's resources with Debian's aapt into R classes and BUILD/resources.ap_, and
# writes the file through which Robolectric finds manifest, resources and package.
# usage: android-res.sh BUILD MANIFEST RES ASSETS PACKAGES(colon-separated, those that need an R)
set -euo pipefail
B=$1; MANIFEST=$2; RES=$3; ASSETS=$4; packages=$5
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p "$B/aar" "$B/classes" "$B/generated-sources/r" "$B/test-classes/com/android/tools"
resargs=(-S "$RES")
for aar in "$B"/aars/*.aar; do
  [ -e "$aar" ] || continue
  dir="$B/aar/$(basename "$aar" .aar)"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -e "$j" ]; then
        unzip -qo "$j" -d "$B/classes" -x 'META-INF/*'
        # Kotlin finds a library's top-level functions (core-ktx's View.isVisible) through its module file
        unzip -qo "$j" 'META-INF/*.kotlin_module' -d "$B/classes" 2>/dev/null || true
      fi
    done
    # Debian's aapt refuses <id name="x"/> in a library's values
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' {} +
      # nor a layout's reference to an id that a later view of the same layout declares
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resargs+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ]; then packages="$packages:$pkg"; fi
  fi
done
assetargs=()
if [ -d "$ASSETS" ]; then assetargs=(-A "$ASSETS"); fi
rm -rf "$B/generated-sources/r"; mkdir -p "$B/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$MANIFEST" "${resargs[@]}" "${assetargs[@]}" -I "$FRAMEWORK" \
  -J "$B/generated-sources/r" -F "$B/resources.ap_" --extra-packages "$packages"
# a view of the Java sources without the Kotlin files, for the Kotlin compiler to read the Java it uses
rm -rf "$B/java-src"; cp -rs "$(readlink -f "$(dirname "$MANIFEST")/java")" "$B/java-src"
find "$B/java-src" -name '*.kt' -delete
manifest_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(readlink -f "$MANIFEST")
android_resource_apk=$(readlink -f "$B/resources.ap_")
android_custom_package=$manifest_package
PROPS
