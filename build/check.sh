#!/bin/bash
# Developer's check: compiles the given files or folders against the signatures of the whole
# tree (src/main/java, stubs/java, R) and prints the errors found in them. Writes no classes
# to target/classes. Usage: build/check.sh src/main/java/app/util [more paths...]
cd "$(dirname "$0")/.."
T=target
if [ ! -f $T/cp.txt ] || [ pom.xml -nt $T/cp.txt ]; then
  mvn -q -B initialize dependency:build-classpath -Dmdep.outputFile=$T/cp.txt -Dmdep.includeScope=compile >&2
  bash build/android.sh >&2 || echo "check: aapt failed, R may be stale" >&2
fi
OUT=$(mktemp -d)
FILES=$(find "$@" -name '*.java')
javac -nowarn -encoding UTF-8 -proc:none -implicit:none -Xmaxerrs 100000 -d "$OUT" \
  -cp "$(cat $T/cp.txt):$T/aar-classes:/usr/share/java/none" \
  -sourcepath src/main/java:stubs/java:$T/generated-sources/r $FILES 2>&1 > /dev/null | \
  python3 -c '
import sys,re
paths=sys.argv[1:]
keep=False; n=0
for line in sys.stdin:
    m=re.match(r"^(\S+\.java):\d+: error", line)
    if m:
        keep=any(m.group(1).startswith(p.rstrip("/")) for p in paths)
        n+=keep
    if keep: sys.stdout.write(line)
print("check: %d errors in the given paths" % n)
' "$@"
rm -rf "$OUT"
