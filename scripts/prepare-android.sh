#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars and builds R and target/resources.ap_ with aapt.
# Usage: prepare-android.sh <generated R source dir>   (run from the project root by Maven)
set -euo pipefail

gen=$1
framework=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$framework" ]; then
    if [ "$(id -u)" = 0 ]; then
        apt-get update && apt-get install -y aapt android-framework-res unzip
    else
        echo "prepare-android: install aapt android-framework-res unzip" >&2
        exit 1
    fi
fi

rm -rf target/aar-unpacked "$gen"
mkdir -p target/aar-unpacked target/classes target/test-classes "$gen"
res_args=()
packages=()
for aar in target/aars/*/*.aar; do
    scope=$(basename "$(dirname "$aar")")
    dir=target/aar-unpacked/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    dest=target/classes
    [ "$scope" = test ] && dest=target/test-classes
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$dest"
    [ "$scope" = test ] && continue
    if [ -d "$dir/res" ]; then
        # Old aapt rejects the <id name="x"/> shorthand.
        find "$dir/res" -path '*/values*' -name '*.xml' \
            -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I "$framework" -J "$gen" ${extra:+--extra-packages "$extra"} -F target/resources.ap_
