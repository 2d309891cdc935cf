#!/bin/sh
# Run by Maven: unpacks the AARs' classes, makes R with aapt and compiles it.
set -e
cd target
mkdir -p gen
res="-S ../src/main/res"
for aar in dependency/*.aar; do
  dir=${aar%.aar}
  unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" -d classes
  [ -d "$dir/res" ] && res="$res -S $dir/res"
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml $res \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F resources.apk --extra-packages "${packages#:}"
javac -d classes $(find gen -name '*.java')
