#!/usr/bin/env bash
# Unpacks every AAR that Maven copied (target/aar-files), puts their classes beside the app's, links
# the app's resources with theirs, writes R for the app and each library package, the resource APK,
# and the config that tells Robolectric where they are.
set -euo pipefail
target="$1"
root="$(cd "$(dirname "$0")" && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$target/aars"
mkdir -p "$target/aars" "$target/classes"
for file in "$target"/aar-files/*.aar; do
    dir="$target/aars/$(basename "$file" .aar)"
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$file")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then (cd "$target/classes" && jar xf "$jar"); fi
    done
done
rm -rf "$target/classes/META-INF"

args=(-S "$root/src/main/res" -S "$root/stubs/res")
packages=()
for aar in "$target"/aars/*/; do
    if [ -d "$aar/res" ]; then
        # Debian's aapt rejects <id name="x"/> in values files.
        find "$aar/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
        args+=(-S "$aar/res")
    fi
    if [ -f "$aar/AndroidManifest.xml" ]; then
        packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
    fi
done

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" \
    -I "$framework" \
    "${args[@]}" \
    -A "$root/src/main/assets" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.apk"

config="$target/test-classes/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_resource_apk=$target/resources.apk
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.pelrolia.user_pelrolia
EOF
