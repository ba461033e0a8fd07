#!/usr/bin/env bash
# Runs in generate-sources: puts each AAR's classes on the class path, compiles the resources with
# aapt into R classes and the resource file Robolectric reads, and writes the greenDAO code.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/aar-res"
res_args=(-S src/main/res)
packages=()
for scope in compile runtime provided test; do
    dest="$T/classes"; [ "$scope" = test ] && dest="$T/test-classes"
    for aar in "$T/aars/$scope"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        out="$T/aar-res/$name"
        rm -rf "$out" && mkdir -p "$out"
        unzip -qo "$aar" -d "$out"
        for jar in "$out/classes.jar" "$out"/libs/*.jar; do
            [ -e "$jar" ] && { unzip -qqo "$jar" -x 'META-INF/*' -d "$dest" >/dev/null 2>&1 || [ $? -eq 11 ]; }
        done
        if [ "$scope" != test ] && [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
            res_args+=(-S "$out/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
        fi
    done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
    --extra-packages "$extra" -F "$T/resources.ap_"

gen="$T/greendao-generator"
mkdir -p "$T/generated-sources/greendao"
java -cp "$gen/greendao-generator-3.3.0.jar:$gen/freemarker-2.3.29.jar" \
    src/main/greendao/DbSchema.java "$T/generated-sources/greendao" >/dev/null
