#!/bin/bash
# Android side of the Maven build, run by exec-maven-plugin in generate-sources
# (cwd = project basedir), after maven-dependency-plugin copied the AARs:
#  1. unzip each AAR of target/aar-files to target/aars/<group path>/<artifact>/<version>/
#  2. unzip its classes.jar and libs/*.jar into target/classes, where kotlinc, javac
#     and surefire all see them (Maven itself puts no AAR on a class path)
#  3. aapt2: R.java for the app package and for every library package, and the
#     resource apk that Robolectric loads (see test_config.properties)
# Needs Debian packages aapt (ships aapt2) and unzip: tools/install-build-deps.sh;
# android-framework-res only for the API-29 fallback below. perl is essential in Debian.
set -euo pipefail
T=target
AAPT2=${AAPT2:-/usr/lib/android-sdk/build-tools/debian/aapt2}
# Framework resources to link against. Debian's aapt2 (Android 10) reads
# android-all 14's resources.arsc (API 34 attrs such as android:lStar), not 15's.
# Fallback: /usr/share/android-framework-res/framework-res.apk (API 29 only).
FRAMEWORK=${FRAMEWORK:-$T/tools/android-link.jar}
MANIFEST=src/main/AndroidManifest.xml
# the packages the app's code imports R from, besides the manifest's: one id space
R_PACKAGES=com.vallavel.alliance.core:com.vallavel.alliance.sdks.rover:com.vallavel.alliance.sdks.ticketmaster
OUT_APK=$T/resources.ap_
GEN=$T/generated-sources/r
W=$T/aapt
command -v "$AAPT2" >/dev/null || { echo "aapt2 missing: run tools/install-build-deps.sh (apt-get install -y aapt unzip)" >&2; exit 1; }

rm -rf "$W" "$GEN" "$T/aars"; mkdir -p "$W/flat" "$GEN" "$T/classes"

# 1+2: unpack AARs and their classes
find "$T/aar-files" -name '*.aar' | while read -r aar; do
  rel=${aar#$T/aar-files/}; d=$T/aars/$(dirname "$rel")
  mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
done

# AAR order = order of the generated <dependency> block in pom.xml (leaves first),
# so a library's resources override those of the libraries it depends on.
ordered=$(sed -n '/BEGIN GENERATED/,/END GENERATED/p' pom.xml | grep '<type>aar</type>' |
  sed -E 's#.*<groupId>([^<]*)</groupId><artifactId>([^<]*)</artifactId><version>([^<]*)</version>.*#\1 \2 \3#' |
  while read -r g a v; do echo "$T/aars/${g//.//}/$a/$v"; done)
# AARs unpacked but not in that block (test-only ones, e.g. androidx.test:monitor) go first.
all=$(find "$T/aars" -name AndroidManifest.xml -not -path '*/res/*' -not -path '*/aapt/*' -printf '%h\n' | sort)
dirs=$( (comm -23 <(echo "$all") <(echo "$ordered" | sort); echo "$ordered") | grep -v '^$')

# Debian's aapt2 (Android 10) predates <macro> (material >= 1.6 uses them): inline
# them as newer aapt2 does at compile time, and drop the definitions.
expand_macros() {
  grep -rqs '<macro ' "$1"/values* || return 0
  perl -MFile::Find -e '
    my $res = shift; my %m;
    for my $f (glob("$res/values*/*.xml")) { open my $h, "<", $f or die;
      while (<$h>) { $m{$1} = $2 while /<macro name="([^"]+)">([^<]*)<\/macro>/g } }
    find(sub { return unless /\.xml$/; local $/; open my $h, "<", $_ or die; my $s = <$h>; close $h; my $o = $s;
      $s =~ s/^[ \t]*<macro name="[^"]+">[^<]*<\/macro>[ \t]*\n//mg;
      $s =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $m{$1} ? $m{$1} : die "unknown macro $1 in $File::Find::name\n"}ge;
      if ($s ne $o) { open my $w, ">", $_ or die; print $w $s; close $w } }, $res);' "$1"
}

# This aapt2 crashes (SIGSEGV) on any @android:drawable reference when linking against
# android-all 14 (its drawable table uses chunk type 200): androidx.media's notification
# cancel button is the one such reference; it becomes a transparent colour.
no_framework_drawables() {
  grep -rlqs '@android:drawable/' "$1" || return 0
  grep -rls '@android:drawable/' "$1" | xargs sed -i 's#@android:drawable/[A-Za-z0-9_]*#@android:color/transparent#g'
}

overlays=(); pkgs=(); lib_assets=()
i=0
for d in $dirs; do
  [ -f "$d/AndroidManifest.xml" ] || { echo "aapt-link: missing unpacked AAR $d" >&2; exit 1; }
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ] && [ -s "$d/R.txt" ]; then pkgs+=("$pkg=$d/R.txt"); fi
  if [ -d "$d/assets" ]; then lib_assets+=(-A "$d/assets"); fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    expand_macros "$d/res"
    no_framework_drawables "$d/res"
    i=$((i+1)); f=$(printf '%s/flat/%03d-%s.zip' "$W" $i "$(basename "$(dirname "$d")")")
    "$AAPT2" compile --dir "$d/res" -o "$f"
    overlays+=(-R "$f")
  fi
done
"$AAPT2" compile --dir src/main/res -o "$W/flat/zzz-app.zip"
overlays+=(-R "$W/flat/zzz-app.zip")

assets=(); if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
assets+=("${lib_assets[@]}")
"$AAPT2" link -I "$FRAMEWORK" --manifest "$MANIFEST" --auto-add-overlay "${overlays[@]}" \
  "${assets[@]}" --min-sdk-version 21 --target-sdk-version 34 \
  --java "$GEN" --extra-packages "$R_PACKAGES" --output-text-symbols "$W/R.txt" -o "$OUT_APK" 2> >(grep -v "Unknown chunk type '200'" >&2)
# Library R classes: only the symbols of each library's R.txt (a full R per library
# package, as --extra-packages makes, is ~100x larger and took javac 35 s here).
perl "$(dirname "$0")/lib-r-classes.pl" "$W/R.txt" "$GEN" "${pkgs[@]}"
echo "aapt-link: $(find "$GEN" -name R.java | wc -l) R.java files, $OUT_APK"
