#!/bin/bash
# Run by exec-maven-plugin at generate-sources. Unpacks each .aar that maven-dependency-plugin copied to
# target/aar: its classes.jar (and libs/*.jar) into target/classes, its res/ for aapt. Then Debian's aapt
# makes R.java for the app, com.evmetro.lib and each library (target/generated-sources/r) and the resource
# table Robolectric reads (target/resources.ap_).
set -e
cd "$(dirname "$0")/.."
t=target
mkdir -p "$t/aar-unpacked" "$t/classes" "$t/generated-sources/r"
res=(); pkgs=com.evmetro.lib
for aar in "$t"/aar/*.aar; do
  d="$t/aar-unpacked/$(basename "$aar" .aar)"
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"; fi
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -d "$t/classes"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  $([ -d src/main/assets ] && echo -A src/main/assets) -F "$t/resources.ap_" --extra-packages "$pkgs"
