#!/usr/bin/env bash
# Build step of pocstar: the module's assets go to BUILD/assets together with the night skin,
# night/'s resources linked by Debian's aapt into a resource-only package, night.skin, which
# ClientApplication loads in dark mode (skin.support's stand-in reads it from the assets).
# usage: night-skin.sh BUILD ASSETS SKIN_DIR
set -euo pipefail
B=$1; ASSETS=$2; SKIN=$3
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
rm -rf "$B/assets"; mkdir -p "$B/assets" "$B/night-skin"
if [ -d "$ASSETS" ]; then cp -r "$ASSETS"/. "$B/assets/"; fi
aapt package -f -M "$SKIN/AndroidManifest.xml" -S "$SKIN/res" -I "$FRAMEWORK" -F "$B/night-skin/night.skin"
cp "$B/night-skin/night.skin" "$B/assets/night.skin"
